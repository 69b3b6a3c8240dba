/*
 * Detects and writes the UTF-8 byte-order mark around CSV data. getInputStream removes the mark
 * from the front of a stream before it is read. generateCsvFile writes the mark at the start of a
 * new file, then a header row, then one row per bean. Both methods are static and share no state.
 */
package com.calnelor.finance.dvas.util;

import com.opencsv.CSVWriter;
import com.opencsv.bean.StatefulBeanToCsv;
import com.opencsv.bean.StatefulBeanToCsvBuilder;
import com.opencsv.exceptions.CsvDataTypeMismatchException;
import com.opencsv.exceptions.CsvRequiredFieldEmptyException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.Writer;
import java.util.List;

/**
 * @description: CSV文件处理
 **/
public class CsvUtil {
    /**
     * Reads up to three bytes to find the mark EF BB BF. Any other leading bytes are pushed back,
     * so the caller sees the stream unchanged. For input EF 41, the 41 is unread first and then
     * EF, which leaves EF 41 in its original order. Input that starts EF BB and is followed by
     * anything else raises IOException.
     */
    public static InputStream getInputStream(InputStream in) throws IOException {


        //使用流将特殊的文件标识过滤掉
        PushbackInputStream pin = new PushbackInputStream(in, 2);
        int ch = pin.read();
        if (ch != 0xEF) {
            if (ch != -1) {
                pin.unread(ch);
            }
        } else if ((ch = pin.read()) != 0xBB) {
            if (ch != -1) {
                pin.unread(ch);
            }
            pin.unread(0xEF);
        } else if ((ch = pin.read()) != 0xBF) {
            throw new IOException("错误的UTF-8格式文件");
        }

        return pin;
    }

    /**
     * 生成csv文件
     *
     * @param exportResults
     * @param fileName
     * @param header
     * @throws IOException
     * @throws CsvDataTypeMismatchException
     * @throws CsvRequiredFieldEmptyException
     */
    public static <T> void generateCsvFile(List<T> exportResults, String fileName, String[] header) throws IOException, CsvDataTypeMismatchException, CsvRequiredFieldEmptyException {

        Writer writer = new FileWriter(fileName);
        try {
            // The three mark bytes go first and match what getInputStream strips when the file is
            // read back. The header row is written without quote or escape characters.
            writer.write(new String(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}));
            CSVWriter csvWriter = new CSVWriter(writer,
                    ',',
                    CSVWriter.NO_QUOTE_CHARACTER,
                    CSVWriter.NO_ESCAPE_CHARACTER,
                    "\n");
            csvWriter.writeNext(header);
            // The bean writer shares the same file writer, so its rows follow the header line. The
            // finally block closes the writer even when a bean fails to convert.
            StatefulBeanToCsv beanToCsv = new StatefulBeanToCsvBuilder(writer).build();
            beanToCsv.write(exportResults);
        } finally {
            writer.close();
        }
    }
}
