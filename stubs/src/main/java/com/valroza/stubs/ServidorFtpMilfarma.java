package com.valroza.stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Properties;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the distributor's FTP server, for local runs and tests: a real Apache FtpServer on
 * 127.0.0.1, port 21, with one user who may write and whose home folder holds "Entrada" and
 * "saida" (created if missing). It does nothing more: whoever plays the distributor drops return
 * files into "saida".
 *
 * main() runs from the folder holding milfarma.properties and takes its Usuario and Senha; its only
 * argument, optional, is the home folder (default "servidor-ftp" in the working folder).
 */
public class ServidorFtpMilfarma {
    public static final int PORTA = 21;

    /**
     * Starts the server and returns it; stop() ends it.
     */
    public static FtpServer iniciar(String usuario, String senha, File home) throws FtpException {
        new File(home, "Entrada").mkdirs();
        new File(home, "saida").mkdirs();

        BaseUser user = new BaseUser();
        user.setName(usuario);
        user.setPassword(senha);
        user.setHomeDirectory(home.getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        // Without a file the users are kept in memory only.
        UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
        userManager.save(user);

        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(PORTA);

        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.setUserManager(userManager);
        serverFactory.addListener("default", listenerFactory.createListener());
        FtpServer server = serverFactory.createServer();
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException, FtpException {
        Properties propriedades = new Properties();
        try (InputStream is = new FileInputStream("milfarma.properties")) {
            propriedades.load(is);
        }
        File home = new File(args.length > 0 ? args[0] : "servidor-ftp").getAbsoluteFile();
        iniciar(propriedades.getProperty("Usuario"), propriedades.getProperty("Senha"), home);
        System.out.println("Servidor FTP em 127.0.0.1:" + PORTA + ", pasta " + home + ". Deixe os retornos em " + new File(home, "saida") + ".");
    }
}
