package com.valroza.comunicadormilfarma;

import java.awt.EventQueue;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Starts the communicator: reads milfarma.properties from the working folder, takes the .TXT files
 * (any case) of the local send folder and runs one operation. The program ends when the operation
 * ends.
 */
public class ComunicadorMilfarma {
    public static void main(String[] args) throws IOException {
        Properties propriedades = new Properties();
        try (InputStream is = new FileInputStream("milfarma.properties")) {
            propriedades.load(is);
        }
        File[] encontrados = new File(propriedades.getProperty("DiretorioEnvio"))
                .listFiles(arquivo -> arquivo.isFile() && arquivo.getName().toUpperCase().endsWith(".TXT"));
        List<File> arquivos = encontrados != null ? Arrays.asList(encontrados) : new ArrayList<>();

        EventQueue.invokeLater(() -> {
            // Never shown: executar centres its dialog on it.
            JFrame frame = new JFrame("Comunicador Milfarma");
            frame.setSize(640, 480);
            frame.setLocationRelativeTo(null);
            OperacaoPanel operacaoPanel = new OperacaoPanel();
            // pack() in executar makes the frame displayable, which would keep the JVM running; the
            // worker's done() disposes the dialog, and with it the panel, at the end of the operation.
            // Disposing the frame disposes the dialog again, so the listener goes first and the
            // frame is disposed once that first disposal is over.
            operacaoPanel.addHierarchyListener(new HierarchyListener() {
                @Override public void hierarchyChanged(HierarchyEvent e) {
                    if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && !operacaoPanel.isDisplayable()) {
                        operacaoPanel.removeHierarchyListener(this);
                        EventQueue.invokeLater(frame::dispose);
                    }
                }
            });
            // Absent server directory keys stay null, so executar's defaults apply.
            operacaoPanel.executar(
                    propriedades.getProperty("DiretorioRetorno"),
                    propriedades.getProperty("Usuario"),
                    propriedades.getProperty("Senha"),
                    propriedades.getProperty("Endereco"),
                    propriedades.getProperty("DiretorioEnvioServidor"),
                    propriedades.getProperty("DiretorioRetornoServidor"),
                    arquivos,
                    propriedades.getProperty("CNPJLojas"),
                    Boolean.parseBoolean(propriedades.getProperty("EsperarRetorno")),
                    frame
            );
        });
    }
}
