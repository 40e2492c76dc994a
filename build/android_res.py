#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied under target/aars, puts their classes on the class path and links
the app's resources with theirs through Debian's aapt into R classes and a resource package for Robolectric.

Usage: android_res.py <project dir> <target dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.privetia.keyboardforphone13promax"


def unpack(aar, dest):
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest)


def add_classes(aar_dir, classes_dir):
    jars = [os.path.join(aar_dir, "classes.jar")]
    libs = os.path.join(aar_dir, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if name.endswith(".class") or "kotlin_module" in name:
                        z.extract(name, classes_dir)


def fix_res(src, dest):
    """The four changes Debian's aapt (v1) needs in the AARs' resources, on a copy."""
    if os.path.isdir(dest):
        shutil.rmtree(dest)
    shutil.copytree(src, dest)
    for root, _, files in os.walk(dest):
        folder = os.path.basename(root)
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(root, f)
            text = open(path, encoding="utf-8").read()
            new = text
            if folder.startswith("values"):
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = new.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')
                new = re.sub(r'<attr format="dimension" name="android:translation([XYZ])"/>',
                             r'<attr name="android:translation\1"/>', new)
            if folder.startswith("layout"):
                new = new.replace('"@id/', '"@+id/')
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def manifest_package(aar_dir):
    text = open(os.path.join(aar_dir, "AndroidManifest.xml"), encoding="utf-8").read()
    return re.search(r'package="([^"]+)"', text).group(1)


def main():
    project, target = sys.argv[1], sys.argv[2]
    aars = os.path.join(target, "aars")
    main_aars = set(os.listdir(os.path.join(aars, "main")))
    all_aars = sorted(os.listdir(os.path.join(aars, "all")))
    res_dirs, packages = [], []
    for name in all_aars:
        aar_dir = os.path.join(aars, "unpacked", name[:-4])
        unpack(os.path.join(aars, "all", name), aar_dir)
        is_main = name in main_aars
        add_classes(aar_dir, os.path.join(target, "classes" if is_main else "test-classes"))
        if not is_main:
            continue
        res = os.path.join(aar_dir, "res")
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(aars, "res", name[:-4])
            fix_res(res, fixed)
            res_dirs.append(fixed)
            pkg = manifest_package(aar_dir)
            if pkg not in packages:
                packages.append(pkg)

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    ap = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(project, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(project, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(project, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", FRAMEWORK, "-J", gen, "-F", ap, "--extra-packages", ":".join(packages)]
    subprocess.run(cmd, check=True)

    config_dir = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(project, "src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % ap)
        f.write("android_custom_package=%s\n" % PACKAGE)


if __name__ == "__main__":
    main()
