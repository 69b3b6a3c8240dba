/*
 * Converts strings to Base64 text of zlib-deflated UTF-8 bytes and back: encode runs compress and
 * then Base64, and decode undoes Base64 and then runs uncompress. compress drains a Deflater in
 * 1024-byte chunks, and uncompress reads an InflaterInputStream until EOF. quality must be -1 or 0
 * to 9, because the Deflater constructor rejects other levels. decode swallows any uncompression
 * failure and returns null.
 */
package com.calnelor.finance.dvas.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

import org.springframework.util.Base64Utils;

/**
 * 压缩/解压工具类
 */
public class CompressionUtils {

    private static final int BUFFER_SIZE = 1024;

    private static final int EOF = -1;

    /**
     * 压缩
     * @param value 要压缩的字符串
     * @param quality 压缩级别
     * @return
     */
    public static byte[] compress(final String value, final int quality) {
        //创建输出流
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //创建压缩对象
        Deflater deflater = new Deflater(quality);
        try {
            //将待输入数据添加到压缩器
            deflater.setInput(value.getBytes(StandardCharsets.UTF_8));
            // finish() must follow setInput, otherwise finished() never becomes true and the loop
            // below would not end.
            deflater.finish();
            byte[] buf = new byte[BUFFER_SIZE];
            while (!deflater.finished()) {
                int count = deflater.deflate(buf);
                bos.write(buf, 0, count);
            }
        } finally {
            //释放压缩器的本机资源
            deflater.end();
        }
        //返回压缩后的内容
        return bos.toByteArray();
    }

    /**
     * 解压
     * @param value 要解压的内容
     * @return
     * @throws IOException
     */
    public static byte[] uncompress(final byte[] value) throws IOException {
        //创建输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //字节数组输入流
        ByteArrayInputStream bais = new ByteArrayInputStream(value);
        //解压输入流
        InflaterInputStream iis = new InflaterInputStream(bais);
        //字节数组
        byte[] buf = new byte[BUFFER_SIZE];
        try {
        // Corrupt or truncated input makes read throw an IOException, which propagates after the
        // finally block closes the stream.
        while (true) {
            //开始解压
            int c = iis.read(buf);
            //如果到达输入流尾部 则退出解压
            if (c == EOF) {
                break;
            }
            //将解压的数据写入输出流
            baos.write(buf, 0, c);
        }
        } finally {
            //释放解压流的本机资源
            iis.close();
        }
        //刷新输出流
        baos.flush();
        //返回输出流
        byte[] output = baos.toByteArray();

        return output;
    }

    public static String encode(final String json) {
        // BEST_SPEED is level 1; decode needs no level, because inflation works for any level.
        String compressed = encode(json, Deflater.BEST_SPEED);
        return compressed;
    }

    public static String encode(final String json, final int quality) {
        String compressed = Base64Utils.encodeToString(compress(json, quality));
        return compressed;
    }

    public static String decode(final String json) {
        // Invalid Base64 throws IllegalArgumentException here, outside the try, so it is not
        // turned into null.
        byte[] compressed = Base64Utils.decodeFromString(json);
        try {
            final byte[] valueToUncompress = uncompress(compressed);
            return new String(valueToUncompress, StandardCharsets.UTF_8);
        } catch (final Exception ex) {
        }
        // Reached only when uncompression fails; the cause is neither logged nor rethrown.
        return null;
    }

}
