#!/usr/bin/env python3
"""The resource step of the build (pom.xml runs it in generate-sources).

1. Unpacks each AAR that Maven copied to target/aars: its classes (classes.jar and libs/*.jar) go
   into target/classes, where javac and the tests find them; its res into target/aar-res. Classes
   built against the old support library get the AndroidX names, as Android's jetifier gives them.
2. Writes src/main/res/values/public.xml: every resource that src/main/res defines and that the
   first commit's tables (R.java, R$drawable.java, unnamed/ViewIds, LayoutIds, DrawableIds) or
   tools/literal-ids.txt name keeps that number, so the literals in the code find it.
3. Runs Debian's aapt: R for the app and for each package whose classes read their own R, and the
   resource file that Robolectric reads (target/classes/com/android/tools/test_config.properties).
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "target"))
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.renraria.zcpromotion"
# Packages of the code whose classes read their own R (the AARs' packages are added to these).
CODE_PACKAGES = ["com.network", "com.common", "com.bokecc.common"]
JAVA = os.path.join(ROOT, "src", "main", "java")
TABLES = {
    os.path.join(JAVA, "com/renraria/zcpromotion/R.java"): None,
    os.path.join(JAVA, "com/renraria/zcpromotion/R$drawable.java"): "drawable",
    os.path.join(JAVA, "unnamed/DrawableIds.java"): "drawable",
    os.path.join(JAVA, "unnamed/LayoutIds.java"): "layout",
    os.path.join(JAVA, "unnamed/ViewIds.java"): "id",
}
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style",
               "string-array": "array", "integer-array": "array", "array": "array",
               "bool": "bool", "integer": "integer", "plurals": "plurals", "attr": "attr"}


def unpack_aars():
    aars = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    res_root = os.path.join(TARGET, "aar-res")
    shutil.rmtree(res_root, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages = [], []
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                        for member in jar.namelist():
                            if member.endswith(".class"):
                                write_class(jar.read(member), os.path.join(classes, member))
            manifest = aar.read("AndroidManifest.xml").decode("utf-8")
            package = re.search(r'package\s*=\s*"([^"]+)"', manifest).group(1)
            if any(e.startswith("res/") and not e.endswith("/") for e in aar.namelist()):
                dest = os.path.join(res_root, name[:-4])
                for entry in aar.namelist():
                    if entry.startswith("res/") and not entry.endswith("/"):
                        data = aar.read(entry)
                        if entry.startswith("res/values"):
                            # aapt reads an id declared as <id name=".."/> only as <item type="id">
                            data = re.sub(rb"<id(\s)", rb'<item type="id"\1', data)
                        os.makedirs(os.path.dirname(os.path.join(dest, entry)), exist_ok=True)
                        with open(os.path.join(dest, entry), "wb") as f:
                            f.write(data)
                res_dirs.append(os.path.join(dest, "res"))
                packages.append(package)
    return res_dirs, packages


SUPPORT = re.compile(rb"android/support/(annotation|design/widget|v4/content|v4/view|v4/widget|v7/widget)/(\w+)")
ANDROIDX = {b"design/widget/AppBarLayout": b"com/google/android/material/appbar/AppBarLayout",
            b"design/widget/CoordinatorLayout": b"androidx/coordinatorlayout/widget/CoordinatorLayout",
            b"v4/view/ViewPager": b"androidx/viewpager/widget/ViewPager",
            b"v7/widget/RecyclerView": b"androidx/recyclerview/widget/RecyclerView"}
PACKAGES = {b"annotation": b"androidx/annotation", b"v4/content": b"androidx/core/content",
            b"v4/view": b"androidx/core/view", b"v4/widget": b"androidx/core/widget"}


def androidx_name(match):
    key = match.group(1) + b"/" + match.group(2)
    return ANDROIDX.get(key) or PACKAGES[match.group(1)] + b"/" + match.group(2)


def write_class(data, path):
    """Writes a class file, its support-library names in the constant pool made AndroidX ones."""
    if b"android/support/" in data:
        out, pos = bytearray(data[:10]), 10
        count = int.from_bytes(data[8:10], "big")
        index = 1
        while index < count:
            tag = data[pos]
            if tag == 1:
                length = int.from_bytes(data[pos + 1:pos + 3], "big")
                text = SUPPORT.sub(androidx_name, data[pos + 3:pos + 3 + length])
                out += bytes([1]) + len(text).to_bytes(2, "big") + text
                pos += 3 + length
            else:
                size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2,
                        17: 4, 18: 4, 19: 2, 20: 2}[tag]
                out += data[pos:pos + 1 + size]
                pos += 1 + size
                index += 1 if tag in (5, 6) else 0
            index += 1
        data = bytes(out + data[pos:])
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def table_numbers():
    """name -> (type, number) from the first commit's tables and tools/literal-ids.txt."""
    pins = {}
    for path, kind in TABLES.items():
        current = kind
        with open(path, encoding="utf-8") as f:
            for line in f:
                m = re.search(r"class\s+(\w+)\s*\{", line)
                if kind is None and m and m.group(1) != "R":
                    current = m.group(1)
                m = re.search(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d{9,})\s*;", line)
                if m and current:
                    add_pin(pins, current, m.group(1), int(m.group(2), 0))
    with open(os.path.join(ROOT, "tools", "literal-ids.txt"), encoding="utf-8") as f:
        for line in f:
            parts = line.split("#")[0].split()
            if len(parts) == 3:
                add_pin(pins, parts[1], parts[2], int(parts[0], 0))
    return pins


def add_pin(pins, kind, name, number):
    old = pins.get((kind, name))
    if old is not None and old != number:
        sys.exit(f"resources: {kind}/{name} is named {old:#x} and {number:#x}")
    pins[(kind, name)] = number


def defined_resources():
    """(type, name) of every resource src/main/res defines, ids from layouts included."""
    found = set()
    for folder in os.listdir(RES):
        kind = folder.split("-")[0]
        for file in os.listdir(os.path.join(RES, folder)):
            path = os.path.join(RES, folder, file)
            if kind == "values":
                if file == "public.xml":
                    continue
                text = open(path, encoding="utf-8").read()
                for tag, attrs in re.findall(r"<([\w-]+)((?:\s+[\w:]+\s*=\s*\"[^\"]*\")*)\s*/?>", text):
                    name = re.search(r'\bname\s*=\s*"([^"]+)"', attrs)
                    if not name:
                        continue
                    if tag == "item":
                        type_ = re.search(r'\btype\s*=\s*"([^"]+)"', attrs)
                        if type_:
                            found.add((type_.group(1), name.group(1)))
                    elif tag in VALUE_TYPES:
                        found.add((VALUE_TYPES[tag], name.group(1)))
            else:
                found.add((kind, file.split(".")[0]))
                if file.endswith(".xml"):
                    text = open(path, encoding="utf-8").read()
                    for name in re.findall(r"@\+id/(\w+)", text):
                        found.add(("id", name))
    return found


def write_public(pins, defined):
    numbers = {}
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             "<!-- Made by tools/resources.py: do not edit. Each resource that the first commit's",
             "     tables or tools/literal-ids.txt name keeps that number. -->",
             "<resources>"]
    for (kind, name), number in sorted(pins.items(), key=lambda p: p[1]):
        if (kind, name) not in defined:
            continue
        if number in numbers:
            sys.exit(f"resources: {number:#x} is both {numbers[number]} and {kind}/{name}")
        numbers[number] = f"{kind}/{name}"
        lines.append(f'    <public type="{kind}" name="{name}" id="{number:#010x}" />')
    lines.append("</resources>")
    text = "\n".join(lines) + "\n"
    path = os.path.join(RES, "values", "public.xml")
    if not os.path.exists(path) or open(path, encoding="utf-8").read() != text:
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)


def run_aapt(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    extra = [p for p in dict.fromkeys(packages + CODE_PACKAGES) if p != APP_PACKAGE]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
           "-S", RES]
    for res in res_dirs:
        cmd += ["-S", res]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    cmd += ["-J", gen, "-F", apk, "--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("resources: aapt failed")
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={apk}\n")
        if os.path.isdir(ASSETS):
            f.write(f"android_merged_assets={ASSETS}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    res_dirs, packages = unpack_aars()
    write_public(table_numbers(), defined_resources())
    run_aapt(res_dirs, packages)


if __name__ == "__main__":
    main()
