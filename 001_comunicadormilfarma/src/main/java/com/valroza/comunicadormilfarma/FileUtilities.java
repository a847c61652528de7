package com.valroza.comunicadormilfarma;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtilities {
    /**
     * Returns the whole text of the file, read in the platform's default charset.
     */
    public static String getFileContents(File arquivo) throws IOException {
        return new String(Files.readAllBytes(arquivo.toPath()));
    }
}
