package com.valroza.guaxinim.ui.window;

import com.valroza.guaxinim.resources.ResourceLoader;
import com.valroza.guaxinim.ui.controls.GLabel;

import javax.swing.SwingUtilities;

/**
 * Subclasses supply reader detection, the ISO read, the icon label and the login itself.
 */
public abstract class LoginComDigitalWindowPanel extends GWindowPanel
{

    /** Indica se está em um estado de erro devido a uma leitura anterior. */
    protected boolean erroUltimaLeitura;

    /** Indica a leitura de uma digital */
    protected byte[] leituraBiometricaISO;

    /** Enquanto a janela não for fechada, ela efetuará leituras de digital. */
    protected boolean interfaceFechada;

    /** Retornará <code>true</code> se há um leitor de impressão digital conectado. */
    protected abstract boolean verificarLeitorImpressaoDigitalConectado();

    /**
     * Método abstrato que será invocado para efetuar uma leitura por biometria ISO.
     */
    protected abstract byte[] obterLeituraISO();

    /**
     * Método a ser chamado para iniciar a comunicação com o leitor biométrico.
     */
    protected void iniciarComunicacaoComLeitorBiometrico()
    {
        // Inicializar o ícone do leitor de digitais
        GLabel labelIconImpressaoDigital = getLabelIconeImpressaoDigital();
        // These label calls are direct, so this method must run on the event dispatch thread; the
        // reader thread only updates the icon through invokeLater.
        labelIconImpressaoDigital.setText(null);
        labelIconImpressaoDigital.setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/fingerprint_cinza.png"));
        labelIconImpressaoDigital.setVisible(true);

        // Instanciar um Thread para verificar se há digital para ser lida
        Thread threadLeituraImpressaoDigital = new Thread(() -> comunicarComLeitorBiometrico());

        // Iniciar o Thread de leitura de digitais
        threadLeituraImpressaoDigital.start();
    }

    protected abstract GLabel getLabelIconeImpressaoDigital();

    /** A leitura começa quando a janela é aberta. */
    @Override
    public void windowOpen()
    {
        interfaceFechada = false;
        iniciarComunicacaoComLeitorBiometrico();
    }

    /** Fechar a janela encerra as leituras. */
    @Override
    public boolean windowClose()
    {
        interfaceFechada = true;
        return true;
    }

    /**
     * Método que será chamado após uma leitura bem-sucedida para efetivar o login.
     */
    protected abstract void efetuarLogin();

    /**
     * Método de comunicação com o leitor biométrico.
     */
    protected void comunicarComLeitorBiometrico()
    {
        // Força a verificação de um leitor de impressão digital conectado.
        if (verificarLeitorImpressaoDigitalConectado())
        {
            // Without a connected reader the thread ends at once and the icon stays grey.
            this.erroUltimaLeitura = false;

            // The loop ends only after interfaceFechada is set to true. It is checked after each
            // read, so a blocking read delays the exit.
            do
            {
                // Seta o ícone do leitor como preto (pronto para leitura) ou inválido após erro
                SwingUtilities.invokeLater(() ->
                {
                    // The flag is read when the runnable runs on the event thread, not when it is
                    // queued.
                    if (!erroUltimaLeitura)
                    {
                        getLabelIconeImpressaoDigital().setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/fingerprint_preto.png"));
                    }
                    else
                    {
                        getLabelIconeImpressaoDigital().setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/fingerprint_invalido.png"));
                    }
                });

                // The read holds this panel's monitor, so other code synchronizing on the panel
                // waits for it.
                synchronized (this)
                {
                    // Efetuar leitura da digital
                    leituraBiometricaISO = obterLeituraISO();
                    SwingUtilities.invokeLater(() -> getLabelIconeImpressaoDigital().setIcon(ResourceLoader.getIcon("/com/valroza/guaxinim/resources/images/fingerprint_lendo.png")));
                }

                // Se houve uma leitura de digital
                if (leituraBiometricaISO != null && !interfaceFechada)
                {
                    // Efetivar o login do usuário
                    efetuarLogin();
                }
            }
            while (!interfaceFechada);
        }
    }
}
