/*
 * Tests the communicator end to end against a local FTP server that ServidorFtpMilfarma starts
 * once per class over a temporary home folder. Before each test the server's "Entrada" and "saida"
 * folders are rebuilt, along with fresh local send and return folders. Each test writes order
 * files, drops return files on the server, and runs either the main class through a written
 * properties file or OperacaoPanel directly on a background thread. It then checks the messages
 * shown against the files left on both sides. The messages are read by a polling loop that answers
 * each option pane once the worker is blocked in it, within a twenty-second limit.
 */
package com.valroza.comunicadormilfarma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.ftpserver.FtpServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.valroza.stubs.ServidorFtpMilfarma;

/**
 * Runs the communicator against the FTP stand-in on localhost:21; needs a display (Xvfb). The
 * main class's runs read milfarma.properties from the working folder that surefire is given.
 */
public class ComunicadorMilfarmaTest {
    private static final String USUARIO = "milfarma";
    private static final String SENHA = "segredo";
    private static final String CNPJ = "11111111000111";
    /**
     * Order and return names here are this prefix, a CNPJ, "_" and a number; the tests vary the
     * CNPJ after the prefix to have files accepted or refused.
     */
    private static final String PREFIXO = "PED_12345678901234_";
    private static final String SOLICITE = " no servidor Milfarma.\nSolicite a criação correta dos diretórios na Milfarma.";

    /**
     * A class rule, because the server is started once over this folder; per-test cleanup happens
     * in prepararPastas instead.
     */
    @ClassRule public static TemporaryFolder servidorPasta = new TemporaryFolder();
    @Rule public TemporaryFolder pasta = new TemporaryFolder();

    private static FtpServer servidor;
    private static File home;
    private File entrada;
    private File saida;
    private File envio;
    private File retorno;

    /**
     * The server accepts USUARIO with SENHA; c4 uses a different password to get the login
     * failure.
     */
    @BeforeClass public static void iniciarServidor() throws Exception {
        home = servidorPasta.getRoot();
        servidor = ServidorFtpMilfarma.iniciar(USUARIO, SENHA, home);
    }

    @AfterClass public static void pararServidor() {
        servidor.stop();
    }

    /**
     * The server home outlives each test, so it is emptied recursively first. The two folders are
     * recreated with these exact cases because c1 renames "Entrada" to upper case and c4 adds
     * upper-case twins.
     */
    @Before public void prepararPastas() throws IOException {
        for (File arquivo : home.listFiles()) {
            apagar(arquivo);
        }
        entrada = new File(home, "Entrada");
        saida = new File(home, "saida");
        entrada.mkdir();
        saida.mkdir();
        envio = pasta.newFolder("envio");
        retorno = pasta.newFolder("retorno");
    }

    /** Disposes the test's frames and cancels a run that a failed test left going. */
    @After public void fecharJanelas() throws Exception {
        for (Window janela : Window.getWindows()) {
            OperacaoPanel painel = procurar(janela, OperacaoPanel.class);
            if (painel != null && painel.isDisplayable()) {
                // The first JButton found in the panel is the same one c3 clicks to cancel, and
                // the click runs on the event thread.
                SwingUtilities.invokeAndWait(() -> procurar(painel, JButton.class).doClick());
            }
            janela.dispose();
        }
    }

    /**
     * Only the order for the configured CNPJ with a free name on the server is uploaded and then
     * deleted locally. The other CNPJ gets a warning, the blocked upload a failure message, and
     * the .csv file is dropped by main's .TXT filter with no message at all. Renaming the folder
     * to "ENTRADA" checks that the server folder is found whatever its case.
     */
    @Test public void c1EnviaOsPedidosPeloProgramaEAvisaDosQueFicam() throws Exception {
        File pedido = escrever(new File(envio, PREFIXO + CNPJ + "_1.txt"), "0CABEÇALHO\r\n2ITEM\n");
        File outroCnpj = escrever(new File(envio, PREFIXO + "22222222000122_1.TXT"), "0\n");
        File falha = escrever(new File(envio, PREFIXO + CNPJ + "_2.TXT"), "0\n");
        File naoTxt = escrever(new File(envio, PREFIXO + CNPJ + "_3.csv"), "0\n");
        byte[] bytes = Files.readAllBytes(pedido.toPath());
        File entradaMaiuscula = new File(home, "ENTRADA");
        assertTrue(entrada.renameTo(entradaMaiuscula));
        // A folder of the same name on the server makes that upload fail.
        assertTrue(new File(entradaMaiuscula, falha.getName()).mkdir());

        List<String> mensagens = executarPrograma("EsperarRetorno=false");

        // The warning and the failure may come in either order, so only the sublist is searched,
        // but the count of returns always comes last.
        assertEquals(3, mensagens.size());
        assertTrue(mensagens.toString(), mensagens.subList(0, 2).stream().anyMatch(m -> m.startsWith("O Arquivo " + outroCnpj.getName() + " não será enviado.")));
        assertTrue(mensagens.subList(0, 2).contains("Não foi possível enviar o arquivo: " + falha.getName() + "."));
        assertEquals("Foram encontrados 0 arquivos de retorno.", mensagens.get(2));
        // The mixed CRLF and LF content, with a non-ASCII byte, arrives on the server byte for
        // byte.
        assertArrayEquals(bytes, Files.readAllBytes(new File(entradaMaiuscula, pedido.getName()).toPath()));
        assertFalse(pedido.exists());
        assertTrue(outroCnpj.exists() && falha.exists() && naoTxt.exists());
        assertEquals(Arrays.asList(pedido.getName(), falha.getName()), listar(entradaMaiuscula));
    }

    /**
     * The return file appears only 2.5 s after the run starts, so the program must keep polling.
     * The order's line "4000000000000042" makes _42.RET the expected return, so it is downloaded
     * and removed from the server while _43.RET stays. DiretorioRetornoServidor points the polling
     * at "Retornos" instead of the default folder.
     */
    @Test public void c2EsperaERecebeOsRetornosPeloPrograma() throws Exception {
        escrever(new File(envio, PREFIXO + CNPJ + "_1.txt"), "1" + CNPJ + "\n4000000000000042\n");
        File retornos = new File(home, "Retornos");
        retornos.mkdir();
        File naoEsperado = escrever(new File(retornos, PREFIXO + CNPJ + "_43.RET"), "x");
        String esperado = PREFIXO + CNPJ + "_42.RET";
        Thread distribuidora = new Thread(() -> {
            try {
                Thread.sleep(2500);
                soltar(new File(retornos, esperado), "retorno\r\n");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        distribuidora.start();

        List<String> mensagens = executarPrograma("EsperarRetorno=true", "DiretorioRetornoServidor=Retornos");

        assertEquals(Arrays.asList("Foram encontrados 1 arquivos de retorno."), mensagens);
        assertEquals("retorno\r\n", ler(new File(retorno, esperado)));
        assertEquals(Arrays.asList(naoEsperado.getName()), listar(retornos));
        assertEquals(Arrays.asList(esperado), listar(retorno));
    }

    /**
     * The order expects returns 1 and 2 but only 1 is delivered, so the run is still waiting when
     * cancelled. The label texts must appear in this order. The pattern only accepts 1 to 9
     * seconds since the return, so the timer must have ticked at least once before the check.
     */
    @Test public void c3MostraOProgressoECancelaSemMensagemFinal() throws Exception {
        escrever(new File(envio, PREFIXO + CNPJ + "_1.txt"), "1" + CNPJ + "\n4000000000000001\n1" + CNPJ + "\n4000000000000002\n");
        OperacaoPanel painel = new OperacaoPanel();
        JLabel label = procurar(painel, JLabel.class);
        Thread chamador = iniciar(painel, CNPJ, SENHA, true);

        aguardar(() -> "Esperando arquivo de retorno.".equals(label.getText()));
        assertEquals("Aguarde", ((JDialog) SwingUtilities.getWindowAncestor(painel)).getTitle());
        aguardar(() -> "Nenhum arquivo de retorno recebido até o momento.".equals(label.getText()));
        soltar(new File(saida, PREFIXO + CNPJ + "_1.RET"), "1");
        aguardar(() -> label.getText().matches("<html>Arquivos de retorno recebidos: 1<br>"
                + "Tempo desde o último arquivo de retorno recebido: 0m [1-9]s</html>"));
        SwingUtilities.invokeAndWait(() -> procurar(painel, JButton.class).doClick());

        // Waits until both the caller thread has ended and the panel is disposed; an empty list
        // shows that cancelling ends the run without a final message.
        assertEquals(Collections.emptyList(), mensagens(() -> chamador.isAlive() || painel.isDisplayable()));
    }

    /**
     * A CNPJ text of a single space is refused before any login. For each server folder, an
     * upper-case twin gives the "more than one" message, and removing both gives "not found". The
     * folder is then restored so the next pass and the next check start with both folders in
     * place.
     */
    @Test public void c4RecusaCnpjsEmBrancoSenhaErradaEDiretoriosFaltandoOuDobrados() throws Exception {
        assertEquals(Arrays.asList("Não foi possível identificar os CNPJs. Favor preencher a Propriedade \"CNPJLojas\" no arquivo milfarma.properties."),
                executar(" ", SENHA, false));
        assertEquals(Arrays.asList("Usuario ou Senha Inválidos."), executar(CNPJ, "errada", false));
        for (File diretorio : new File[] {entrada, saida}) {
            File dobrado = new File(home, diretorio.getName().toUpperCase());
            dobrado.mkdir();
            assertEquals(Arrays.asList("Existe mais de um diretório \"" + diretorio.getName() + "\"" + SOLICITE), executar(CNPJ, SENHA, false));
            dobrado.delete();
            diretorio.delete();
            assertEquals(Arrays.asList("Não foi possível encontrar o diretório \"" + diretorio.getName() + "\"" + SOLICITE), executar(CNPJ, SENHA, false));
            diretorio.mkdir();
        }
    }

    /**
     * A lower-case "ped_" name is still read. The lines after "1"+CNPJ give expected returns 7 and
     * 120, taking the digits after the leading 4: 4000000000000120 gives 120. The lower-case
     * ".ret" is fetched as well, while _8.RET is not expected and stays.
     */
    @Test public void retornosEsperadosVemDasLinhas1e4DosPedidos() throws Exception {
        escrever(new File(envio, "ped_12345678901234_" + CNPJ + "_1.txt"),
                "0CAB\r\n1" + CNPJ + "XYZ\r\n2ITEM\r\n4000000000000007\r\n1" + CNPJ + "\r\n4000000000000120\r\n");
        soltar(new File(saida, PREFIXO + CNPJ + "_7.ret"), "7");
        soltar(new File(saida, PREFIXO + CNPJ + "_120.RET"), "120");
        soltar(new File(saida, PREFIXO + CNPJ + "_8.RET"), "8");

        assertEquals(Arrays.asList("Foram encontrados 2 arquivos de retorno."), executar(CNPJ, SENHA, true));
        assertEquals(Arrays.asList(PREFIXO + CNPJ + "_8.RET"), listar(saida));
        // listar sorts by string, so "_120" comes before "_7".
        assertEquals(Arrays.asList(PREFIXO + CNPJ + "_120.RET", PREFIXO + CNPJ + "_7.ret"), listar(retorno));
    }

    @Test public void semRetornoEsperadoRecebeQualquerRetDeCnpjConfiguradoNaTerceiraParte() throws Exception {
        String pedido = PREFIXO + "22222222000122_1.TXT";
        escrever(new File(envio, pedido), "0SEM LINHAS 1 E 4\n");
        soltar(new File(saida, PREFIXO + CNPJ + "_5.RET"), "5");
        soltar(new File(saida, PREFIXO + "33333333000133_5.RET"), "5");
        soltar(new File(saida, "PED_" + CNPJ + "_5.RET"), "5");
        soltar(new File(saida, PREFIXO + CNPJ + "_5.TXT"), "5");

        assertEquals(Arrays.asList("Foram encontrados 1 arquivos de retorno."), executar("11.111.111/0001-11, 22.222.222/0001-22", SENHA, true));
        assertEquals(Arrays.asList(pedido), listar(entrada));
        assertEquals(Arrays.asList(PREFIXO + CNPJ + "_5.RET"), listar(retorno));
        assertEquals(3, listar(saida).size());
    }

    /**
     * The order for the unconfigured CNPJ is not sent, so its return 2 is not awaited; otherwise
     * the waiting run would not end and mensagens would hit its limit.
     */
    @Test public void pedidoNaoEnviadoNaoAcrescentaRetornoEsperado() throws Exception {
        escrever(new File(envio, PREFIXO + CNPJ + "_1.txt"), "1" + CNPJ + "\n4000000000000001\n");
        File naoEnviado = escrever(new File(envio, PREFIXO + "22222222000122_2.txt"), "122222222000122\n4000000000000002\n");
        soltar(new File(saida, PREFIXO + CNPJ + "_1.RET"), "1");

        List<String> mensagens = executar(CNPJ, SENHA, true);

        assertEquals(2, mensagens.size());
        assertTrue(mensagens.get(0).startsWith("O Arquivo " + naoEnviado.getName() + " não será enviado."));
        assertEquals("Foram encontrados 1 arquivos de retorno.", mensagens.get(1));
        assertTrue(naoEnviado.exists());
    }

    /**
     * Two returns are expected but only one exists; without waiting, one query counts it and the
     * run ends.
     */
    @Test public void semEsperarRetornoFazUmaSoConsulta() throws Exception {
        escrever(new File(envio, PREFIXO + CNPJ + "_1.txt"), "1" + CNPJ + "\n4000000000000001\n1" + CNPJ + "\n4000000000000002\n");
        soltar(new File(saida, PREFIXO + CNPJ + "_1.RET"), "1");

        assertEquals(Arrays.asList("Foram encontrados 1 arquivos de retorno."), executar(CNPJ, SENHA, false));
    }

    /**
     * A symbolic link in the local return folder carries the same name as the server file. The
     * download must leave the linked file's text as it was and keep the server copy uncounted. The
     * folder named _6.RET fails to download and also stays.
     */
    @Test public void retornoQueCairiaForaDaPastaOuNaoBaixaFicaNoServidorSemContar() throws Exception {
        File fora = escrever(pasta.newFile("fora.txt"), "original");
        String nome = PREFIXO + CNPJ + "_9.RET";
        Files.createSymbolicLink(new File(retorno, nome).toPath(), fora.toPath());
        soltar(new File(saida, nome), "do servidor");
        // The server refuses to hand over a folder, so this download fails.
        String pasta = PREFIXO + CNPJ + "_6.RET";
        assertTrue(new File(saida, pasta).mkdir());

        assertEquals(Arrays.asList("Foram encontrados 0 arquivos de retorno."), executar(CNPJ, SENHA, false));
        assertEquals("original", ler(fora));
        assertEquals(Arrays.asList(pasta, nome), listar(saida));
        assertEquals(Arrays.asList(nome), listar(retorno));
    }

    /** Runs the main class with the base settings plus the given lines. */
    private List<String> executarPrograma(String... linhas) throws Exception {
        List<String> propriedades = new ArrayList<>(Arrays.asList(
                "Endereco=localhost", "Usuario=" + USUARIO, "Senha=" + SENHA, "CNPJLojas=" + CNPJ,
                "DiretorioEnvio=" + envio.getAbsolutePath(), "DiretorioRetorno=" + retorno.getAbsolutePath()));
        propriedades.addAll(Arrays.asList(linhas));
        Files.write(new File("milfarma.properties").toPath(), propriedades, StandardCharsets.ISO_8859_1);
        ComunicadorMilfarma.main(new String[0]);
        // Once this returns the main's frame is displayable; the run is over when no window is.
        SwingUtilities.invokeAndWait(() -> { });
        return mensagens(() -> Arrays.stream(Window.getWindows()).anyMatch(Window::isDisplayable));
    }

    /** Runs OperacaoPanel with the local folders' files and the default server directories. */
    private List<String> executar(String cnpjs, String senha, boolean esperarRetorno) throws Exception {
        OperacaoPanel painel = new OperacaoPanel();
        Thread chamador = iniciar(painel, cnpjs, senha, esperarRetorno);
        return mensagens(() -> chamador.isAlive() || painel.isDisplayable());
    }

    /**
     * executar runs off the event thread here, so the test thread stays free to poll labels and
     * dialogs. Unlike main, the file list is every entry of the send folder, unfiltered.
     */
    private Thread iniciar(OperacaoPanel painel, String cnpjs, String senha, boolean esperarRetorno) {
        JFrame frame = new JFrame();
        frame.setSize(640, 480);
        List<File> arquivos = Arrays.asList(envio.listFiles());
        Thread chamador = new Thread(() -> painel.executar(retorno.getPath(), USUARIO, senha, "localhost", null, null, arquivos, cnpjs, esperarRetorno, frame));
        chamador.start();
        return chamador;
    }

    /** Reads and dismisses the messages shown while the run lasts. */
    private static List<String> mensagens(BooleanSupplier emAndamento) throws Exception {
        List<String> mensagens = new ArrayList<>();
        long limite = System.currentTimeMillis() + 20000;
        while (emAndamento.getAsBoolean()) {
            assertTrue("A operação não terminou; mensagens: " + mensagens, System.currentTimeMillis() < limite);
            for (Window janela : Window.getWindows()) {
                JOptionPane optionPane = janela.isShowing() ? procurar(janela, JOptionPane.class) : null;
                if (optionPane != null && trabalhadorEsperaAMensagem()) {
                    mensagens.add(String.valueOf(optionPane.getMessage()));
                    SwingUtilities.invokeAndWait(() -> optionPane.setValue(JOptionPane.OK_OPTION));
                }
            }
            Thread.sleep(20);
        }
        return mensagens;
    }

    /**
     * True once the worker waits in the message dialog's modal loop; a dialog hidden before that
     * loop starts would leave the worker waiting for good.
     */
    private static boolean trabalhadorEsperaAMensagem() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey().getName().startsWith("SwingWorker")
                && Arrays.stream(thread.getValue()).anyMatch(quadro -> quadro.getClassName().equals("java.awt.WaitDispatchSupport")));
    }

    /**
     * Polls every 20 ms and fails the test after 10 s.
     */
    private static void aguardar(BooleanSupplier condicao) throws InterruptedException {
        long limite = System.currentTimeMillis() + 10000;
        while (!condicao.getAsBoolean()) {
            assertTrue("Condição não alcançada", System.currentTimeMillis() < limite);
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first over the children in component order. It returns the first match, or null when
     * there is none; the container passed in is never matched itself.
     */
    private static <T> T procurar(Container container, Class<T> tipo) {
        for (Component componente : container.getComponents()) {
            if (tipo.isInstance(componente)) {
                return tipo.cast(componente);
            }
            T encontrado = componente instanceof Container ? procurar((Container) componente, tipo) : null;
            if (encontrado != null) {
                return encontrado;
            }
        }
        return null;
    }

    /**
     * ISO-8859-1 keeps each character to one byte, so "Ç" in c1 is written as a single byte.
     */
    private static File escrever(File arquivo, String texto) throws IOException {
        Files.write(arquivo.toPath(), texto.getBytes(StandardCharsets.ISO_8859_1));
        return arquivo;
    }

    /** Writes beside the server's folders first, so a poll never lists a half-written file. */
    private static void soltar(File arquivo, String texto) throws IOException {
        File temporario = escrever(new File(home, "temporario"), texto);
        Files.move(temporario.toPath(), arquivo.toPath(), StandardCopyOption.ATOMIC_MOVE);
    }

    /**
     * Reads with the same single-byte encoding escrever uses, so the texts compare exactly.
     */
    private static String ler(File arquivo) throws IOException {
        return new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.ISO_8859_1);
    }

    /**
     * Sorted, so assertions do not depend on the order the file system lists entries.
     */
    private static List<String> listar(File pasta) {
        String[] nomes = pasta.list();
        Arrays.sort(nomes);
        return Arrays.asList(nomes);
    }

    /**
     * Children go first because File.delete removes only empty directories.
     */
    private static void apagar(File arquivo) {
        File[] filhos = arquivo.listFiles();
        if (filhos != null) {
            for (File filho : filhos) {
                apagar(filho);
            }
        }
        arquivo.delete();
    }
}
