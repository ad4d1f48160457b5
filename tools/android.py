#!/usr/bin/env python3
"""Maven's generate-sources step for an Android app without the Android Gradle plugin.

Unpacks each AAR's classes for javac and surefire, makes R for the app and its libraries with
Debian's aapt (version 1), and tells Robolectric where the manifest and resources are.

usage: android.py MAIN_AARS TEST_AARS ANDROID_ALL_JAR   (AAR lists separated by the path separator)
"""
import io
import os
import re
import subprocess
import sys
import zipfile

APP_PACKAGE = 'nl.brabezo.somtoday.leerlinglib'
# Packages whose R classes the sources read besides the app's own; androidx.vectordrawable.animated
# keeps the R class written in src/main/java.
EXTRA_PACKAGES = ['nl.brabezo.lemon.lemon', 'com.getcapacitor.android']
CAPACITOR = 'node_modules/@capacitor/android/capacitor/src/main'
OWN_R = {'androidx.vectordrawable.animated'}
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
TARGET = os.path.abspath('target')
WORK = os.path.join(TARGET, 'android')


def unpack(aar, classes):
    """Copies the AAR's classes into the output folder; returns (manifest package, res folder or None)."""
    name = os.path.basename(aar)[:-4]
    res = os.path.join(WORK, 'res', name)
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry.startswith('res/values') and entry.endswith('.xml'):
                MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(entry).decode('utf-8')))
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', entry):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    jar.extractall(classes, [e for e in jar.namelist() if not e.startswith('META-INF/')])
            elif entry.startswith('res/') and not entry.endswith('/'):
                path = os.path.join(res, entry[4:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(rewrite(entry, z.read(entry)))
        package = re.search(rb'package="([^"]+)"', z.read('AndroidManifest.xml')).group(1).decode()
        has_r = 'R.txt' in z.namelist() and z.read('R.txt').strip()
    return package if has_r else None, res if os.path.isdir(res) else None


def rewrite(entry, data):
    """Rewrites the resource syntax that aapt 1 does not read into the older forms it does."""
    if not entry.endswith('.xml'):
        return data
    text = data.decode('utf-8')
    if entry.startswith('res/values'):
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
        text = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r'<attr \1', text)
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text).encode('utf-8')


MACROS = {}


def android_extra(android_all):
    """Makes a small 'android' package with the framework attributes and colours that Debian's
    framework-res (API 29) lacks, under their ids from the Robolectric android-all jar."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:(\w+/\w+):', dump))
    public, values = [], []
    for kind in ('attr', 'color'):
        listing = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + kind],
                                 capture_output=True, text=True).stdout
        for name, value in re.findall(r'public static final int (\w+) = (-?\d+);', listing):
            if kind + '/' + name not in known:
                public.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value)))
                values.append('<attr name="%s" format="float|reference|color|dimension|boolean|integer|string|enum|flags"/>' % name
                              if kind == 'attr' else '<color name="%s">#ff808080</color>' % name)
    folder = os.path.join(WORK, 'framework')
    os.makedirs(os.path.join(folder, 'res', 'values'), exist_ok=True)
    with open(os.path.join(folder, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n%s\n%s\n</resources>\n' % ('\n'.join(public), '\n'.join(values)))
    with open(os.path.join(folder, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(folder, 'android.apk')
    aapt(['package', '-f', '-x', '-M', os.path.join(folder, 'AndroidManifest.xml'),
          '-S', os.path.join(folder, 'res'), '-F', apk])
    return apk


def aapt(args):
    result = subprocess.run(['aapt'] + args, capture_output=True, text=True)
    errors = [line for line in result.stderr.splitlines() if 'beyond type entryCount' not in line]
    if result.returncode != 0:
        sys.exit('aapt failed:\n' + '\n'.join(errors))


def main():
    main_aars = [p for p in sys.argv[1].split(os.pathsep) if p]
    test_aars = [p for p in sys.argv[2].split(os.pathsep) if p and p not in main_aars]
    packages, res = set(EXTRA_PACKAGES), []
    for aar, classes in [(a, 'classes') for a in main_aars] + [(a, 'test-classes') for a in test_aars]:
        package, folder = unpack(aar, os.path.join(TARGET, classes))
        if package and package not in OWN_R:
            packages.add(package)
        if folder:
            res.append(folder)
    packages.discard(APP_PACKAGE)

    generated = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(generated, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    args = ['package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
            '-S', 'src/main/res', '-S', CAPACITOR + '/res']
    for folder in res:
        args += ['-S', folder]
    args += ['-A', CAPACITOR + '/assets']
    args += ['-I', android_extra(sys.argv[3]), '-I', FRAMEWORK, '-J', generated, '-F', apk,
             '--extra-packages', ':'.join(sorted(packages))]
    aapt(args)

    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.abspath('src/main/AndroidManifest.xml'), apk, APP_PACKAGE))


if __name__ == '__main__':
    main()
