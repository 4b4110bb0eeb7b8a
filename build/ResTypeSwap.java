/*
 * Exchanges two type ids of resource package 0x7f across a linked APK and its R sources. main
 * first copies the archive entry by entry and then edits every .java file under the source tree as
 * text. Binary edits happen in place on a little-endian ByteBuffer over each entry's bytes. table
 * walks resources.arsc into pkg, which swaps the type names and chunk ids and hands each type
 * chunk to entries; xml covers compiled layouts. Every id, whether raw or inside a Res_value
 * through value, goes through swapId, so a and b must be set before rewriteApk runs.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: aapt1 insists that attr is type 0x01 of the app package, while the code pins anim ids
 * at 0x7f01.... and attr ids at 0x7f04..... The build links with the two types exchanged, then this tool
 * swaps type ids A and B of package 0x7f in resources.arsc, in every compiled XML of the APK and in the
 * generated R.java files.
 * Usage: java ResTypeSwap.java IN.ap_ OUT.ap_ R_SOURCE_DIR [A B]
 */
public class ResTypeSwap {
    /**
     * Type ids exchanged. pkg indexes the type-name table by id minus one, so each must be 1 or
     * more and within the package's type count.
     */
    static int a = 0x01, b = 0x04;

    public static void main(String[] args) throws IOException {
        if (args.length > 3) {
            // The fourth and fifth arguments replace both ids together. Integer.decode takes 0x
            // hex or decimal, so 4 and 0x04 are equal.
            a = Integer.decode(args[3]);
            b = Integer.decode(args[4]);
        }
        rewriteApk(Path.of(args[0]), Path.of(args[1]));
        try (Stream<Path> files = Files.walk(Path.of(args[2]))) {
            // Only .java files are rewritten, each in place. Other files under the tree are left
            // alone.
            for (Path p : files.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList())) {
                rewriteJava(p);
            }
        }
    }

    /**
     * Moves an id between types a and b and keeps its package and entry bits. With a=1 and b=4,
     * 0x7f010005 becomes 0x7f040005 and the reverse also holds. Ids outside package 0x7f, or of
     * any other type, come back unchanged.
     */
    static int swapId(int id) {
        if ((id >>> 24) != 0x7f) return id;
        int t = (id >>> 16) & 0xff;
        // The mask 0xff00ffff clears only the type byte, so the OR sets it without touching the
        // package or entry bits.
        if (t == a) return (id & 0xff00ffff) | (b << 16);
        if (t == b) return (id & 0xff00ffff) | (a << 16);
        return id;
    }

    static void rewriteApk(Path in, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(in.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                byte[] data;
                try (InputStream is = zip.getInputStream(e)) {
                    data = is.readAllBytes();
                }
                // wrap shares data, so the in-place edits made by table and xml change the bytes
                // written below.
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    table(buf);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && buf.getShort(0) == 0x0003) {
                    xml(buf);
                }
                ZipEntry o = new ZipEntry(e.getName());
                // ZipOutputStream needs the size, compressed size and CRC before a STORED entry is
                // written. They are computed here from the edited bytes. Other entries take the
                // stream's default compression.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zos.putNextEntry(o);
                zos.write(data);
                zos.closeEntry();
            }
        }
    }

    /**
     * In a Res_value the dataType byte is at +3 and the data word at +4. Only reference, attribute
     * and their dynamic forms (0x07, 0x08) hold resource ids, so colors, ints and strings are left
     * untouched.
     */
    static void value(ByteBuffer buf, int pos) {
        int type = buf.get(pos + 3) & 0xff;
        if (type == 0x01 || type == 0x02 || type == 0x07 || type == 0x08) {
            buf.putInt(pos + 4, swapId(buf.getInt(pos + 4)));
        }
    }

    static void table(ByteBuffer buf) {
        int headerSize = buf.getShort(2) & 0xffff;
        int size = buf.getInt(4);
        // Each top-level chunk is skipped by the length at +4. Only package chunks whose id word
        // at +8 is 0x7f are edited.
        for (int pos = headerSize; pos < size; pos += buf.getInt(pos + 4)) {
            if (buf.getShort(pos) == 0x0200 && buf.getInt(pos + 8) == 0x7f) {
                pkg(buf, pos);
            }
        }
    }

    /**
     * Swaps type names, then the id byte at +8 of each type-spec (0x0202) and type (0x0201) chunk
     * in one package. Type chunks also have their entries rewritten.
     */
    static void pkg(ByteBuffer buf, int start) {
        int headerSize = buf.getShort(start + 2) & 0xffff;
        int size = buf.getInt(start + 4);
        // 268 is the offset of the type-string-pool field: an 8-byte chunk header, a 4-byte id and
        // a 256-byte name come before it.
        int typeStrings = start + buf.getInt(start + 268);
        int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
        // The pool's string offsets follow its header, with type id n at slot n-1. Trading slots
        // a-1 and b-1 gives each id the other's name, so with the defaults slots 0 and 3 swap.
        int oa = buf.getInt(offsets + 4 * (a - 1));
        buf.putInt(offsets + 4 * (a - 1), buf.getInt(offsets + 4 * (b - 1)));
        buf.putInt(offsets + 4 * (b - 1), oa);
        // Only id bytes change, so chunk order and sizes stay exactly as they were linked.
        for (int pos = start + headerSize; pos < start + size; pos += buf.getInt(pos + 4)) {
            int type = buf.getShort(pos) & 0xffff;
            if (type == 0x0202 || type == 0x0201) {
                int id = buf.get(pos + 8) & 0xff;
                if (id == a) buf.put(pos + 8, (byte) b);
                else if (id == b) buf.put(pos + 8, (byte) a);
            }
            if (type == 0x0201) {
                entries(buf, pos);
            }
        }
    }

    /**
     * Reads entryCount at +12 and entriesStart at +16, with one uint32 offset per entry right
     * after the header. An offset of -1 marks an absent entry.
     */
    static void entries(ByteBuffer buf, int chunk) {
        int headerSize = buf.getShort(chunk + 2) & 0xffff;
        int count = buf.getInt(chunk + 12);
        int entriesStart = chunk + buf.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int off = buf.getInt(chunk + headerSize + 4 * i);
            if (off == -1) continue;
            int e = entriesStart + off;
            int esize = buf.getShort(e) & 0xffff;
            int flags = buf.getShort(e + 2) & 0xffff;
            // Flag 0x0001 marks a map entry. The parent is at +8 and the map count at +12, then
            // come 12-byte maps, each a name id followed by a Res_value. For a map at p the name
            // is at p and the value at p+4.
            if ((flags & 0x0001) != 0) {
                buf.putInt(e + 8, swapId(buf.getInt(e + 8)));
                int n = buf.getInt(e + 12);
                for (int m = 0, p = e + esize; m < n; m++, p += 12) {
                    buf.putInt(p, swapId(buf.getInt(p)));
                    value(buf, p + 4);
                }
            } else {
                // A plain entry holds one Res_value directly after its esize-byte header.
                value(buf, e + esize);
            }
        }
    }

    static void xml(ByteBuffer buf) {
        int headerSize = buf.getShort(2) & 0xffff;
        int size = buf.getInt(4);
        // String pools and any chunk type not tested below are stepped over untouched.
        for (int pos = headerSize; pos < size; pos += buf.getInt(pos + 4)) {
            int type = buf.getShort(pos) & 0xffff;
            int hs = buf.getShort(pos + 2) & 0xffff;
            // The resource map holds one attribute id per 4 bytes, from the end of its header to
            // the end of the chunk.
            if (type == 0x0180) {
                for (int p = pos + hs; p < pos + buf.getInt(pos + 4); p += 4) {
                    buf.putInt(p, swapId(buf.getInt(p)));
                }
            } else if (type == 0x0102) {
                // The attribute extension follows the node header, with attributeStart at +8,
                // attributeSize at +10 and count at +12. Each attribute's typed value sits 12
                // bytes in, after its namespace, name and raw value.
                int ext = pos + hs;
                int attrStart = buf.getShort(ext + 8) & 0xffff;
                int attrSize = buf.getShort(ext + 10) & 0xffff;
                int attrCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attrCount; i++) {
                    value(buf, ext + attrStart + i * attrSize + 12);
                }
            } else if (type == 0x0104) {
                // CDATA keeps its typed value after a 4-byte data string index.
                value(buf, pos + hs + 4);
            }
        }
    }

    /**
     * Rewrites each literal of the form 0x7fTTEEEE, so with the defaults 0x7f040012 becomes
     * 0x7f010012. Only lowercase hex digits match, and every replacement is written as eight
     * lowercase digits.
     */
    static void rewriteJava(Path p) throws IOException {
        String src = Files.readString(p, StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(src);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            int id = swapId((int) Long.parseLong("7f" + m.group(1) + m.group(2), 16));
            m.appendReplacement(sb, String.format("0x%08x", id));
        }
        m.appendTail(sb);
        Files.writeString(p, sb.toString(), StandardCharsets.UTF_8);
    }
}
