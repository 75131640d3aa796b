/*
 * Builds question databases on disk for tests, and zips them for the download tests. write fills
 * the bank's index and data files first, recording each question's byte offset and length, then
 * writes the .ctl: a magic number, an encrypted header and length-prefixed lists that name the
 * bank and each paper's questions. All text is written as UTF-16LE, and fixed-width fields are
 * padded with spaces.
 */
package drarorel.mocktest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import drarorel.mocktest.Library.YagnaEncryption;

/**
 * Writes a question database in the layout that OnUnPackMockTest and YagnaQBankHanlder read: a
 * .ctl file and one question bank (node 1, file 1) with an index and one data file. Each question
 * is {text, option A, B, C, D, answer letter, explanation}, with D null for a three-choice question;
 * each paper lists question numbers.
 */
public class MockDatabase {

    public static void write(File dir, String ctlName, String license, String exam, int[][] papers, String[][] questions) throws IOException {
        File bank = new File(dir, "00010001");
        bank.mkdirs();
        // index and data grow together: each question's record goes into data and its offset and
        // length into index.
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // Two zero bytes and a fixed header of 40, 7 and 64 padded characters come before the
        // first index entry.
        index.write(new byte[2]);
        index.write(chars(pad("0 0 30 0 0 0 0 0", 40) + pad("", 7) + pad("", 64)));
        for (int q = 0; q < questions.length; q++) {
            String[] t = questions[q];
            int offset = data.size();
            // The first field is 3 when choice D is null and 4 otherwise; the length fields count
            // characters, with 0 for a missing D.
            String head = String.format("%d %d %d %d %d %d 0 0 0 0 %d 0 1 1 1 0", t[4] == null ? 3 : 4, t[0].length(), t[1].length(),
                    t[2].length(), t[3].length(), t[4] == null ? 0 : t[4].length(), t[6].length());
            StringBuilder rec = new StringBuilder(pad(head, 125));
            // Fields go in the order text, A, B, C, D, explanation, answer, each ending in NUL; a
            // null D and an empty explanation are left out entirely.
            for (int f : new int[]{0, 1, 2, 3, 4, 6, 5}) {
                if (t[f] != null && (f != 6 || !t[6].isEmpty()))
                    rec.append(t[f]).append('\0');
            }
            rec.append("1\0").append("0\0");
            data.write(chars(rec.toString()));
            // Offset and length are in bytes of data, so UTF-16 doubles them: a 300-character
            // record at offset 0 gives length 600 and the next offset 600. The last field is the
            // zero-based question number in hex, so question 11 ends in A.
            index.write(chars(pad(String.format("%d 1 %d %d %X", q + 1, offset, data.size() - offset, q), 38)));
        }
        Files.write(new File(bank, "0000").toPath(), index.toByteArray());
        Files.write(new File(bank, "0001").toPath(), data.toByteArray());

        String header = String.format("MOCKTEST %s %s %d 30 %d 1 Questions %d 1 0", license, exam, papers.length,
                questions.length, questions.length);
        byte[] text = chars(header);
        // The header is copied into the first half of a buffer twice its byte length, the rest
        // left zero, and the whole buffer is encrypted in place; the plain byte length is written
        // just before it.
        byte[] sealed = new byte[2 * text.length];
        System.arraycopy(text, 0, sealed, 0, text.length);
        YagnaEncryption enc = new YagnaEncryption();
        enc.EncryptDataStreamInit("ENCRYPTION_KEY_PLACEHOLDER", (byte) 5);
        enc.EncryptDataStream(sealed, sealed.length);

        ByteArrayOutputStream ctl = new ByteArrayOutputStream();
        // 0x0101 is the magic number MockTestTest passes to OnUnPackMockTest as the expected one.
        ctl.write(YagnaCommonLibs.bc_int32_to_bb_le(0x0101));
        ctl.write(new byte[8]);
        ctl.write(YagnaCommonLibs.bc_int32_to_bb_le(text.length));
        ctl.write(sealed);
        // Two lists, each with a count of 1 and one entry naming the Questions bank.
        for (int list = 0; list < 2; list++) {
            ctl.write(YagnaCommonLibs.bc_int32_to_bb_le(1));
            entry(ctl, "Questions");
        }
        ctl.write(YagnaCommonLibs.bc_int32_to_bb_le(papers.length));
        for (int[] paper : papers) {
            StringBuilder s = new StringBuilder();
            // A paper of questions {1, 2} becomes "1,1,1 1,1,2".
            for (int q : paper)
                s.append(s.length() == 0 ? "" : " ").append("1,1,").append(q);
            entry(ctl, s.toString());
        }
        Files.write(new File(dir, ctlName + ".ctl").toPath(), ctl.toByteArray());
    }

    /** Zips the files of dir, with paths relative to it, as the install step expects. */
    public static void zip(File dir, File zipFile) throws IOException {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // Files are sorted so entries come in a fixed order, and separators are turned to '/'
            // as zip paths use.
            for (File f : Files.walk(dir.toPath()).map(p -> p.toFile()).filter(File::isFile).sorted().toArray(File[]::new)) {
                zip.putNextEntry(new ZipEntry(dir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/')));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static void entry(ByteArrayOutputStream out, String s) throws IOException {
        // The prefix is the character count, not the byte count, of the UTF-16LE text that
        // follows.
        out.write(YagnaCommonLibs.bc_int32_to_bb_le(s.length()));
        out.write(chars(s));
    }

    private static String pad(String s, int n) {
        // Left-justifies with trailing spaces; a longer string is kept whole, not cut to n.
        return String.format("%-" + n + "s", s);
    }

    private static byte[] chars(String s) {
        return s.getBytes(StandardCharsets.UTF_16LE);
    }
}
