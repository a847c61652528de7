/*
 * Shows a "please wait" dialog while a background SwingWorker sends .TXT files over FTP and then
 * collects .RET return files. executar builds the worker and the dialog, starts the worker and
 * shows the dialog. The worker logs in through conectar and finds the send and return directories
 * by name. It uploads each file whose CNPJ segment is configured and works out which return names
 * those files should produce. It then polls the return directory once a second, downloading
 * matches into a local folder. A Swing Timer refreshes the label from counters the worker updates,
 * the Cancel button sets a flag the worker checks, and done() closes the dialog.
 */
package com.valroza.comunicadormilfarma;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * The panel is the dialog's content and owns the label the worker and timer write to.
 */
public class OperacaoPanel extends JPanel {
    /**
     * Replaced on every executar call; the Cancel listener always acts on the most recent worker.
     */
    private EnviarEReceberSwingWorker enviarEReceberSwingWorker;
    private JDialog dialog;

    public OperacaoPanel() {
        initComponents();
        // Cancelling only raises a flag, so an upload or download already in progress runs to
        // completion. The worker stops at its next check.
        buttonCancelar.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                enviarEReceberSwingWorker.setOperacaoCanceladaPeloUsuario(true);
            }
        });
    }

    /**
     * The worker is created before the dialog so that the dialog can be shown right after the
     * worker starts.
     */
    public void executar(
            String diretorioRetorno,
            String usuario,
            String senha,
            String endereco,
            String diretorioEnvioServidor,
            String diretorioRetornoServidor,
            List<File> arquivos,
            String cnpjLojas,
            boolean esperarRetorno,
            JFrame frame
    ) {
        enviarEReceberSwingWorker = new EnviarEReceberSwingWorker(
                diretorioRetorno,
                usuario,
                senha,
                endereco,
                diretorioEnvioServidor,
                diretorioRetornoServidor,
                arquivos,
                cnpjLojas,
                esperarRetorno
        );
        // The dialog is modal only when esperarRetorno is true. In that case setVisible below
        // blocks the caller until done() hides the dialog. Otherwise executar returns at once.
        dialog = new JDialog(frame, "Aguarde", esperarRetorno);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(this, BorderLayout.CENTER);
        dialog.pack();
        // By this point the panel has been added to the dialog, so it has a parent. The dialog's
        // corner is placed so the packed panel sits centred over the frame.
        if (getParent() != null) {
            Dimension parentSize = frame.getSize();
            Point p = frame.getLocation();
            dialog.setLocation(
                    p.x + (parentSize.width  - getSize().width)  / 2,
                    p.y + (parentSize.height - getSize().height) / 2
            );
        }
        // The worker is started before the modal setVisible call, because that call does not
        // return until the dialog closes.
        enviarEReceberSwingWorker.execute();
        dialog.setVisible(true);
    }

    /**
     * Does all FTP work off the event thread. It reports results and errors only through message
     * dialogs and always returns null.
     */
    private class EnviarEReceberSwingWorker extends SwingWorker {
        /**
         * Volatile because the Cancel button writes it on the event thread while doInBackground
         * reads it on the worker thread.
         */
        private volatile boolean operacaoCanceladaPeloUsuario = false;
        private String diretorioRetorno;
        private String usuario;
        private String senha;
        private String endereco;
        private String diretorioEnvioServidor;
        private String diretorioRetornoServidor;
        private List<File> arquivos;
        private String cnpjLojas;
        private boolean esperarRetorno;

        public EnviarEReceberSwingWorker(
                String diretorioRetorno,
                String usuario,
                String senha,
                String endereco,
                String diretorioEnvioServidor,
                String diretorioRetornoServidor,
                List<File> arquivos,
                String cnpjLojas,
                boolean esperarRetorno
        ) {
            this.diretorioRetorno = diretorioRetorno;
            this.usuario = usuario;
            this.senha = senha;
            this.endereco = endereco;
            // A null directory name falls back to a default. The server names are later matched
            // without regard to case.
            this.diretorioEnvioServidor = diretorioEnvioServidor != null ? diretorioEnvioServidor : "Entrada";
            this.diretorioRetornoServidor = diretorioRetornoServidor != null ? diretorioRetornoServidor : "saida";
            this.arquivos = arquivos;
            this.cnpjLojas = cnpjLojas;
            this.esperarRetorno = esperarRetorno;
        }

        @Override protected Object doInBackground() throws Exception {
            File fileDiretorioRetorno = new File(diretorioRetorno);
            // A null or blank CNPJ list skips all FTP work and only shows the warning at the end.
            if (cnpjLojas != null && cnpjLojas.trim().length() != 0) {
                // Each comma-separated entry keeps only its digits, so "11.222.333/0001-44"
                // becomes "11222333000144". These digit strings are compared with file-name
                // segments.
                List<String> cnpjs = Arrays.asList(cnpjLojas.split(","))
                        .stream()
                        .map(s -> s.replaceAll("[^0-9]", ""))
                        .collect(Collectors.toList());
                FTPClient ftp = null;
                try {
                    ftp = conectar(endereco, usuario, senha);

                    String nomeDiretorioEnvio = null;
                    String nomeDiretorioRetorno = null;
                    // The directories are searched in the login directory. Finding two entries
                    // that match the same name, ignoring case, is reported as an error rather than
                    // picking one.
                    FTPFile[] dirs = ftp.listDirectories();
                    if (dirs != null) {
                        for (FTPFile fTPFile : dirs) {
                            if (diretorioEnvioServidor.equalsIgnoreCase(fTPFile.getName())) {
                                if (nomeDiretorioEnvio != null) {
                                    throw new ComunicacaoException("Existe mais de um diretório \"Entrada\" no servidor Milfarma.\nSolicite a criação correta dos diretórios na Milfarma.");
                                }
                                nomeDiretorioEnvio = fTPFile.getName();
                            }
                            if (diretorioRetornoServidor.equalsIgnoreCase(fTPFile.getName())) {
                                if (nomeDiretorioRetorno != null) {
                                    throw new ComunicacaoException("Existe mais de um diretório \"saida\" no servidor Milfarma.\nSolicite a criação correta dos diretórios na Milfarma.");
                                }
                                nomeDiretorioRetorno = fTPFile.getName();
                            }
                        }
                    }

                    // Uploads go into the send directory, reached relative to the login directory.
                    if (nomeDiretorioEnvio == null || !ftp.changeWorkingDirectory("./" + nomeDiretorioEnvio)) {
                        throw new ComunicacaoException("Não foi possível encontrar o diretório \"Entrada\" no servidor Milfarma.\nSolicite a criação correta dos diretórios na Milfarma.");
                    }
                    ftp.setFileType(FTP.BINARY_FILE_TYPE);

                    // Expected return file names for every file actually sent, upper-cased.
                    List<String> arquivosRetorno = new ArrayList<>();
                    if (arquivos != null && !arquivos.isEmpty()) {
                        for (File arquivo : arquivos) {
                            // Files not ending in .TXT, ignoring case, are skipped without any
                            // message.
                            if (arquivo.getName().toUpperCase().endsWith(".TXT")) {
                                // Keeps the "XXX_<14 digits>_" head of the name; if the pattern
                                // does not match, the whole upper-cased name is used. Each "1"
                                // line adds the prefix plus its characters 1–14 with no line
                                // break. Each "4" line adds "_" plus characters 1–15 with leading
                                // zeros removed, plus ".ret\n". So for
                                // PED_12345678901234_11222333000144_1.TXT, a "1" line followed by
                                // a "4" line with 000000000000123 yields "PED_12345678901234_" +
                                // those 14 characters + "_123.RET". A line shorter than those
                                // ranges throws, which ends in the generic error message.
                                String prefixo = arquivo.getName().toUpperCase().replaceFirst("^(.{3}_[0-9]{14}_).*.TXT", "$1");
                                // Expected return names are computed for every .TXT file before
                                // the cancel, CNPJ and upload checks below, and count only once
                                // the file is sent.
                                List<String> retornosDoArquivo = Arrays.asList(Arrays.stream(FileUtilities.getFileContents(arquivo).split("\n"))
                                        .filter(line -> line.startsWith("1") || line.startsWith("4"))
                                        .map(line -> line.startsWith("1") ? prefixo + line.substring(1, 15) : "_" + line.substring(1, 16).replaceFirst("0*", "") + ".ret\n")
                                        .reduce(String::concat)
                                        .orElse("")
                                        .toUpperCase()
                                        .split("\n"));

                                // Cancelling skips the remaining files. The wait loop then exits
                                // at once and no summary is shown.
                                if (operacaoCanceladaPeloUsuario) {
                                    break;
                                }

                                String nomeArquivo = arquivo.getName();
                                // The CNPJ is the third "_" segment of the file name. A name with
                                // fewer than three segments throws and ends in the generic error.
                                String cnpjArquivo = nomeArquivo.split("_")[2];
                                InputStream is = new FileInputStream(arquivo);
                                if (!cnpjs.contains(cnpjArquivo)) {
                                    JOptionPane.showMessageDialog(
                                            OperacaoPanel.this,
                                            "O Arquivo " + nomeArquivo + " não será enviado.\nO CNPJ de cliente informado no Arquivo não condiz com o que está configuado.",
                                            "CNPJ não encontrado",
                                            JOptionPane.WARNING_MESSAGE
                                    );
                                    is.close();
                                    continue;
                                }
                                boolean enviado;
                                try {
                                    // The file is stored under its local name in the send
                                    // directory. The stream is closed whether or not the upload
                                    // succeeds.
                                    enviado = ftp.storeFile(nomeArquivo, is);
                                } finally {
                                    is.close();
                                }
                                if (!enviado) {
                                    JOptionPane.showMessageDialog(
                                            OperacaoPanel.this,
                                            "Não foi possível enviar o arquivo: " + arquivo.getName() + ".",
                                            "Erro ao enviar",
                                            JOptionPane.WARNING_MESSAGE
                                    );
                                    continue;
                                }
                                // Expected names count only once the upload has succeeded, so
                                // skipped or failed files are never waited for.
                                arquivosRetorno.addAll(retornosDoArquivo);
                                // The local file is removed only after a successful upload. If
                                // removal fails, the user is warned but the upload still counts.
                                if (!arquivo.delete()) {
                                    JOptionPane.showMessageDialog(
                                            OperacaoPanel.this,
                                            "Não foi possível remover o arquivo: " + arquivo.getName() + ".",
                                            "Erro ao conectar",
                                            JOptionPane.WARNING_MESSAGE
                                    );
                                }
                            }
                        }
                    }

                    // The label is a Swing component, so the text change is queued for the event
                    // thread.
                    SwingUtilities.invokeLater(() -> labelMensagem.setText("Esperando arquivo de retorno."));
                    // Moves from the send directory to its sibling return directory, where all the
                    // polling below runs.
                    irParaDiretorioSaida(ftp, nomeDiretorioRetorno);

                    // A .TXT without "1" or "4" lines adds an empty name, which no return matches.
                    arquivosRetorno.removeIf(String::isEmpty);
                    // Sorted so that Collections.binarySearch can test membership. The names are
                    // compared in upper case on both sides.
                    arquivosRetorno.sort(Comparator.naturalOrder());
                    MensagemArquivosEncontrados mensagemArquivosEncontrados = new MensagemArquivosEncontrados();
                    // Fires on the event thread every second and reads the counters this worker
                    // updates after each download.
                    Timer timerMensagemArquivosEncontrados = new Timer(1000, mensagemArquivosEncontrados);
                    timerMensagemArquivosEncontrados.start();
                    int contadorArquivos = 0;
                    boolean continuarEsperando = true;
                    // Polls once a second until cancelled or until continuarEsperando turns false.
                    while (continuarEsperando && !operacaoCanceladaPeloUsuario) {
                        Thread.sleep(1000L);
                        String[] arquivosNoDiretorioDeRetorno = null;
                        try {
                            // An IOException from listing or downloading is handled by
                            // reconnecting below, not by ending the wait.
                            arquivosNoDiretorioDeRetorno = ftp.listNames();
                            if (arquivosNoDiretorioDeRetorno != null && arquivosNoDiretorioDeRetorno.length > 0) {
                                for (String ftpFile : arquivosNoDiretorioDeRetorno) {
                                    String[] nomeArquivoSplit = ftpFile.split("_");
                                    // A server file is taken when it ends in .RET, ignoring case,
                                    // its third "_" segment is a configured CNPJ, and either
                                    // nothing specific is expected or the file is one of the
                                    // expected names.
                                    if (
                                            ftpFile.toUpperCase().endsWith(".RET") &&
                                            nomeArquivoSplit.length >= 3 &&
                                            cnpjs.contains(nomeArquivoSplit[2]) &&
                                            (
                                                arquivosRetorno.isEmpty() ||
                                                Collections.binarySearch(arquivosRetorno, ftpFile.toUpperCase()) >= 0
                                            )
                                    ) {
                                        // The server-supplied name is resolved under the local
                                        // return directory. Names that would resolve outside it,
                                        // such as "../x.ret", are skipped.
                                        File arquivoLocal = new File(fileDiretorioRetorno, ftpFile);
                                        if (!dentroDoDiretorio(fileDiretorioRetorno, arquivoLocal)) {
                                            continue;
                                        }
                                        // FileOutputStream truncates any existing local file with
                                        // this name, so an earlier copy is overwritten.
                                        arquivoLocal.createNewFile();
                                        OutputStream os = new FileOutputStream(arquivoLocal);
                                        boolean recebido;
                                        try {
                                            ftp.setFileType(FTP.BINARY_FILE_TYPE);
                                            recebido = ftp.retrieveFile(ftpFile, os);
                                            os.flush();
                                        } finally {
                                            os.close();
                                        }
                                        // A refused download stays on the server for the next
                                        // poll and leaves no empty local file.
                                        if (!recebido) {
                                            arquivoLocal.delete();
                                            continue;
                                        }
                                        // The return file is deleted from the server only after a
                                        // successful download, so later polls do not fetch it
                                        // again.
                                        ftp.deleteFile("./" + ftpFile);
                                        contadorArquivos++;
                                        // These counters feed the timer's label text.
                                        mensagemArquivosEncontrados.arquivosEncontrados = contadorArquivos;
                                        mensagemArquivosEncontrados.dataUltimoRecebimento = new Date();
                                    }
                                }
                            }
                            // When esperarRetorno is false, the loop runs exactly one poll. When
                            // true with 2 expected names, it stops once 2 files have been
                            // received. With no expected names, 0 < 0 ends it after one poll.
                            continuarEsperando = esperarRetorno && contadorArquivos < arquivosRetorno.size();
                        } catch (IOException ex) {
                            // A ComunicacaoException from this reconnect is not caught here and
                            // ends the whole operation through the handler below.
                            ex.printStackTrace();
                            ftp.disconnect();
                            ftp = conectar(endereco, usuario, senha);
                            // A new session starts in the login directory, the parent of the send
                            // directory that irParaDiretorioSaida goes up from.
                            ftp.changeWorkingDirectory("./" + nomeDiretorioEnvio);
                            irParaDiretorioSaida(ftp, nomeDiretorioRetorno);
                        }
                    }
                    // The timer is stopped so it no longer rewrites the label after the wait ends.
                    timerMensagemArquivosEncontrados.stop();
                    ftp.disconnect();
                    // After a cancel no summary is shown; the dialog simply closes in done().
                    if (!operacaoCanceladaPeloUsuario) {
                        JOptionPane.showMessageDialog(
                                OperacaoPanel.this,
                                "Foram encontrados " + contadorArquivos + " arquivos de retorno.",
                                "Comunicação finalizada",
                                JOptionPane.INFORMATION_MESSAGE
                        );
                    }
                } catch (ComunicacaoException e) {
                    // Problems the code itself detected show their own message.
                    JOptionPane.showMessageDialog(
                            OperacaoPanel.this,
                            e.getMessage(),
                            "Erro durante a comunicação",
                            JOptionPane.WARNING_MESSAGE
                    );
                } catch (Exception e) {
                    // Any other failure, including I/O errors outside the polling step and
                    // malformed file lines, shows one generic message.
                    e.printStackTrace();
                    JOptionPane.showMessageDialog(
                            OperacaoPanel.this,
                            "Erro durante a comunicação com a Milfarma",
                            "Erro durante a comunicação",
                            JOptionPane.WARNING_MESSAGE
                    );
                } finally {
                    // The error paths above leave the session open; the normal end has already
                    // disconnected.
                    if (ftp != null && ftp.isConnected()) {
                        ftp.disconnect();
                    }
                }
            } else {
                // Reached when the CNPJ property is null or blank; no connection is attempted.
                JOptionPane.showMessageDialog(
                        OperacaoPanel.this,
                        "Não foi possível identificar os CNPJs. Favor preencher a Propriedade \"CNPJLojas\" no arquivo milfarma.properties.",
                        "CNPJs não definidos",
                        JOptionPane.WARNING_MESSAGE
                );
            }
            return null;
        }

        /**
         * Compares canonical paths, so "..", "." and symbolic links are resolved before the check.
         * Adding the separator makes "/x/ret2/a" fail for the base "/x/ret".
         */
        private boolean dentroDoDiretorio(File diretorio, File arquivo) throws IOException {
            String base = diretorio.getCanonicalPath();
            String caminho = arquivo.getCanonicalPath();
            return caminho.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }

        /**
         * Assumes the session is in the send directory: it goes up one level and then into the
         * return directory. A null name or a failed change is reported as a missing "saida"
         * directory.
         */
        private void irParaDiretorioSaida(FTPClient ftp, String nomeDiretorioRetorno) throws IOException, ComunicacaoException {
            ftp.changeToParentDirectory();
            if (nomeDiretorioRetorno == null || !ftp.changeWorkingDirectory("./" + nomeDiretorioRetorno)) {
                throw new ComunicacaoException("Não foi possível encontrar o diretório \"saida\" no servidor Milfarma.\nSolicite a criação correta dos diretórios na Milfarma.");
            }
        }

        /**
         * Runs on the event thread after doInBackground finishes for any reason, releasing a modal
         * caller blocked in executar.
         */
        @Override protected void done() {
            dialog.setVisible(false);
            dialog.dispose();
        }

        public void setOperacaoCanceladaPeloUsuario(boolean operacaoCanceladaPeloUsuario) {
            this.operacaoCanceladaPeloUsuario = operacaoCanceladaPeloUsuario;
        }
    }

    /**
     * Builds the label text each time the timer fires, from the count and time of the last
     * download that the worker writes.
     */
    private class MensagemArquivosEncontrados implements ActionListener {
        public int arquivosEncontrados = 0;
        public Date dataUltimoRecebimento = null;
        @Override public void actionPerformed(ActionEvent e) {
            String mensagem;
            // Until the first download arrives, a fixed waiting message is shown.
            if (arquivosEncontrados == 0 || dataUltimoRecebimento == null) {
                mensagem = "Nenhum arquivo de retorno recebido até o momento.";
            } else {
                Date dataAtual = new Date();
                // The elapsed milliseconds are wrapped in a Date only to pass the count to
                // getDuration.
                String tempoDecorrido = getDuration(new Date(dataAtual.getTime() - dataUltimoRecebimento.getTime()));
                mensagem = "<html>Arquivos de retorno recebidos: " + arquivosEncontrados +
                        "<br>Tempo desde o último arquivo de retorno recebido: " + tempoDecorrido + "</html>";
            }
            labelMensagem.setText(mensagem);
        }
        /**
         * Splits a millisecond count into days, hours, minutes and seconds. For 3,725,000 ms:
         * seconds (3,725,000 % 60,000) / 1,000 = 5, minutes 125,000 / 60,000 = 2, hours 1, giving
         * "1h 2m 5s".
         */
        private String getDuration(Date date) {
            long dataInMilis = date.getTime();
            long milisegundo = 1;
            long segundo = milisegundo * 1_000;
            long minuto = segundo * 60;
            long hora = minuto * 60;
            long dia = hora * 24;

            long qtdeSegundos = (dataInMilis % minuto) / segundo;
            long qtdeMinutos = (dataInMilis % hora) / minuto;
            long qtdeHoras = (dataInMilis % dia) / hora;
            long qtdeDias = dataInMilis / dia;

            // A zero seconds or minutes part is dropped only when the total has reached that unit,
            // so 120,000 ms gives "2m " while 30,000 ms gives "0m 30s". Zero hours or days are
            // always dropped.
            String strSegundos = ((qtdeSegundos == 0) && (dataInMilis >= segundo)) ? "" : (qtdeSegundos + "s");
            String strMinutos = ((qtdeMinutos == 0) && (dataInMilis >= minuto)) ? "" : (qtdeMinutos + "m ");
            String strHoras = (qtdeHoras != 0) ? (qtdeHoras + "h ") : "";
            String strDias =  (qtdeDias != 0) ? (qtdeDias + "d ") : "";

            return strDias + strHoras + strMinutos + strSegundos;
        }
    }

    /**
     * Returns a client that is connected, logged in and in passive mode. On failure no connection
     * is left open and the exception is passed to the caller.
     */
    private FTPClient conectar(String endereco, String usuario, String senha) throws ComunicacaoException, IOException {
        FTPClient ftp = new FTPClient();
        try {
            // Connection attempts give up after 10,000 ms.
            ftp.setConnectTimeout(10000);
            ftp.connect(endereco);
            ftp.enterLocalPassiveMode();
            // The server's greeting must be a positive completion reply, or the connection is
            // treated as refused.
            if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
                ftp.disconnect();
                throw new ComunicacaoException("Conexão recusada.");
            }
            if (!ftp.login(usuario, senha)) {
                throw new ComunicacaoException("Usuario ou Senha Inválidos.");
            }
            // The protocol echo to standard output is attached only after login, so the login
            // exchange is not printed by it.
            ftp.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out)));
        } catch (Exception ex) {
            // Closes a connection that is still open, such as after a failed login, before
            // rethrowing the original exception.
            if (ftp.isConnected()) {
                ftp.disconnect();
            }
            throw ex;
        }
        return ftp;
    }

    /**
     * Carries a message meant to be shown to the user as is, unlike other exceptions, which get
     * the generic text.
     */
    private class ComunicacaoException extends Exception {
        public ComunicacaoException(String message) {
            super(message);
        }
    }

    /**
     * Lays out the Cancel button, a separator and the centred status label in a GridBagLayout.
     */
    private void initComponents() {
        buttonCancelar = new JButton();
        jSeparator1 = new JSeparator();
        labelMensagem = new JLabel();

        // pack() in executar sizes the dialog from this preferred size.
        setPreferredSize(new Dimension(520, 140));
        setLayout(new GridBagLayout());


        buttonCancelar.setText("Cancelar");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(0, 0, 6, 10);
        add(buttonCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        add(jSeparator1, gridBagConstraints);


        labelMensagem.setHorizontalAlignment(SwingConstants.CENTER);
        labelMensagem.setText("Executando operação. Aguarde.");
        gridBagConstraints = new GridBagConstraints();
        // The label takes all extra space in both directions, with a 28-pixel margin on each side.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(28, 28, 28, 28);
        add(labelMensagem, gridBagConstraints);
    }


    /**
     * Assigned in initComponents, which the constructor calls before adding the Cancel listener.
     */
    private JButton buttonCancelar;
    private JSeparator jSeparator1;
    private JLabel labelMensagem;
}
