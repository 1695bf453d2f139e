/*
 * Reads an InputStream to its end into a byte array, closing the stream on success.
 */
package com.galravo.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {

    public static byte[] readBytesFromStream(InputStream is) {
        if (is == null) {
            return null;
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        try {
            int c;
            // Copies one byte per read call until -1; null input or an IOException gives null.
            while ((c = is.read()) != -1) {
                bao.write(c);
            }
            byte[] array = bao.toByteArray();
            bao.close();
            is.close();
            return array;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
