package com.valroza.guaxinim.example;

/*
 * Stand-in for a fingerprint reader, for the example only: the reader is a device that can't be
 * had here, so the "reading" waits two seconds and hands back a fixed sample. An application
 * subclasses LoginComDigitalWindowPanel with its reader's own API instead.
 */

import com.valroza.guaxinim.permission.SessionTokenFactory;
import com.valroza.guaxinim.ui.controls.GLabel;
import com.valroza.guaxinim.ui.window.LoginComDigitalWindowPanel;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class LoginComDigitalExemplo extends LoginComDigitalWindowPanel {

    private final GLabel labelIcone = new GLabel();

    private final GLabel labelSituacao = new GLabel();

    private int logins;

    public LoginComDigitalExemplo() {
        super();
        setLayout(new BorderLayout());
        setWindowTitle("Login com digital");
        labelIcone.setHorizontalAlignment(SwingConstants.CENTER);
        labelSituacao.setText("Coloque o dedo no leitor.");
        labelSituacao.setHorizontalAlignment(SwingConstants.CENTER);
        add(labelIcone, BorderLayout.CENTER);
        add(labelSituacao, BorderLayout.SOUTH);
    }

    @Override
    protected boolean verificarLeitorImpressaoDigitalConectado() {
        return true;
    }

    @Override
    protected byte[] obterLeituraISO() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException ex) {
            return null;
        }
        return new byte[] {1, 2, 3};
    }

    @Override
    protected GLabel getLabelIconeImpressaoDigital() {
        return labelIcone;
    }

    @Override
    protected void efetuarLogin() {
        logins++;
        SessionTokenFactory.setToken("sessao-" + logins);
        String situacao = "Login efetuado (" + SessionTokenFactory.getToken() + ").";
        SwingUtilities.invokeLater(() -> labelSituacao.setText(situacao));
    }
}
