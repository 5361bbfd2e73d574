#!/usr/bin/env python3
"""Swaps two resource type ids of the app package (0x7f) in a packed .ap_ and in generated R sources.

Debian's aapt insists that attr be type 0x01, while the first commit's R.java has anim at 0x7f01.
public.xml packs anim as type 0x04; this swaps 0x01 and 0x04 everywhere an id is stored: the
table's type chunks and type names, every reference value and style key in resources.arsc, the
resource maps and values of the compiled XML files, and the id literals of the library R classes.
Usage: swap-res-types.py <file.ap_> <folder of generated R sources>"""
import os, re, struct, sys, zipfile

A, B = 0x01, 0x04
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)


def swap_id(value):
    if value >> 24 == 0x7f and (value >> 16) & 0xff in (A, B):
        return (value & 0xff00ffff) | ((A + B - ((value >> 16) & 0xff)) << 16)
    return value


def patch_u32(data, offset):
    struct.pack_into("<I", data, offset, swap_id(struct.unpack_from("<I", data, offset)[0]))


def patch_value(data, offset):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if data[offset + 3] in REFERENCE_TYPES:
        patch_u32(data, offset + 4)


def patch_table(data):
    package = struct.unpack_from("<HHI", data, 0)[1]
    while package < len(data):
        kind, header, size = struct.unpack_from("<HHI", data, package)
        if kind == 0x0200:
            type_strings = package + struct.unpack_from("<I", data, package + 268)[0]
            offsets = type_strings + struct.unpack_from("<H", data, type_strings + 2)[0]
            first, second = (offsets + 4 * (A - 1), offsets + 4 * (B - 1))
            data[first:first + 4], data[second:second + 4] = data[second:second + 4], data[first:first + 4]
            chunk = package + header
            while chunk < package + size:
                ckind, cheader, csize = struct.unpack_from("<HHI", data, chunk)
                if ckind in (0x0201, 0x0202) and data[chunk + 8] in (A, B):
                    data[chunk + 8] = A + B - data[chunk + 8]
                if ckind == 0x0201:
                    count, start = struct.unpack_from("<II", data, chunk + 12)
                    for i in range(count):
                        entry = struct.unpack_from("<I", data, chunk + cheader + 4 * i)[0]
                        if entry == 0xFFFFFFFF:
                            continue
                        entry += chunk + start
                        esize, flags = struct.unpack_from("<HH", data, entry)
                        if flags & 0x0001:
                            patch_u32(data, entry + 8)
                            for m in range(struct.unpack_from("<I", data, entry + 12)[0]):
                                patch_u32(data, entry + esize + 12 * m)
                                patch_value(data, entry + esize + 12 * m + 4)
                        else:
                            patch_value(data, entry + esize)
                chunk += csize
        package += size


def patch_xml(data):
    chunk = struct.unpack_from("<HHI", data, 0)[1]
    while chunk < len(data):
        kind, header, size = struct.unpack_from("<HHI", data, chunk)
        if kind == 0x0180:
            for offset in range(chunk + header, chunk + size, 4):
                patch_u32(data, offset)
        elif kind == 0x0102:
            start, attr_size, count = struct.unpack_from("<HHH", data, chunk + header + 8)
            for i in range(count):
                patch_value(data, chunk + header + start + attr_size * i + 12)
        elif kind == 0x0104:
            patch_value(data, chunk + header + 4)
        chunk += size


def main(apk, sources):
    with zipfile.ZipFile(apk) as zin:
        items = [(info, bytearray(zin.read(info))) for info in zin.infolist()]
    for info, data in items:
        if info.filename == "resources.arsc":
            patch_table(data)
        elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
            patch_xml(data)
    with zipfile.ZipFile(apk + ".tmp", "w") as zout:
        for info, data in items:
            zout.writestr(info, bytes(data))
    os.replace(apk + ".tmp", apk)
    literal = re.compile(r"0x7f0([14])([0-9a-f]{4})\b")
    for folder, _, files in os.walk(sources):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path).read()
            open(path, "w").write(literal.sub(lambda m: "0x7f0%d%s" % (A + B - int(m.group(1)), m.group(2)), text))


main(*sys.argv[1:])
