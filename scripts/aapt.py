#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs' classes, mends the library resources that
Debian's aapt 1 cannot read (the fixes in BUILD-NOTES), runs aapt for R.java and resources.apk, and points
Robolectric at that output. Usage: aapt.py <target dir>"""
import io, os, re, shutil, subprocess, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.abspath(sys.argv[1])
aars = os.path.join(target, "aar")
libres = os.path.join(target, "libres")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "resources.apk")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(z.read(name))) as jar:
                    for entry in jar.namelist():
                        if entry.endswith(".class") and not entry.startswith("META-INF/"):
                            jar.extract(entry, dest)


def version_too_new(folder):
    return any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) >= 30 for q in folder.split("-")[1:])


def dedupe_styleable(match):
    seen = set()

    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)

    return re.sub(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", keep, match.group(0), flags=re.S)


def fix_values(text, macros):
    def macro(m):
        macros[m.group(1)] = m.group(2).strip()
        return ""

    text = re.sub(r'<macro name="([^"]+)">(.*?)</macro>', macro, text, flags=re.S)
    text = re.sub(r'<id name="([^"]+)"\s*(?:/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<dimen name="([^"]+)">(\d+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_styleable, text, flags=re.S)


def main():
    classes = os.path.join(target, "classes")
    for name in sorted(os.listdir(aars)):
        if name.endswith(".aar"):
            unpack_classes(os.path.join(aars, name), classes)
    for name in os.listdir(os.path.join(aars, "test")):
        unpack_classes(os.path.join(aars, "test", name), os.path.join(target, "test-classes"))

    shutil.rmtree(libres, ignore_errors=True)
    packages, res_dirs, macros = [], [], {}
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read("AndroidManifest.xml").decode()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            if not entries:
                continue
            dest = os.path.join(libres, name[:-4])
            for entry in entries:
                if not version_too_new(entry.split("/")[1]):
                    z.extract(entry, dest)
            res_dirs.append(os.path.join(dest, "res"))
    for res in res_dirs:
        for folder in os.listdir(res):
            if folder.startswith("values"):
                for f in os.listdir(os.path.join(res, folder)):
                    path = os.path.join(res, folder, f)
                    with open(path, encoding="utf-8") as fh:
                        text = fix_values(fh.read(), macros)
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(text)
    for res in res_dirs:
        for folder in os.listdir(res):
            for f in os.listdir(os.path.join(res, folder)):
                path = os.path.join(res, folder, f)
                if not f.endswith(".xml"):
                    continue
                with open(path, encoding="utf-8") as fh:
                    text = fh.read()
                fixed = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                if not folder.startswith("values"):
                    fixed = re.sub(r'"@id/', '"@+id/', fixed)
                if fixed != text:
                    with open(path, "w", encoding="utf-8") as fh:
                        fh.write(fixed)

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen,
               "-M", os.path.join(root, "src/main/AndroidManifest.xml"), "-S", os.path.join(root, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["--extra-packages", ":".join(sorted(set(packages))), "-I", framework, "-F", apk]
    subprocess.run(command, check=True)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.velderia.viaduct\n"
                 % (apk, os.path.join(root, "src/main/AndroidManifest.xml")))


main()
