#!/usr/bin/env python3
"""Android resource step of the Maven build (there is no Android Gradle plugin here).

Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the AARs
in target/aars. It
 1. unpacks each AAR's classes.jar and libs/*.jar into target/aar-classes, which the pom puts on
    the class path of javac, kotlinc and the tests;
 2. compiles each AAR's resources with Debian's aapt2 against the API 29 framework-res.apk,
    after fitting them to it (newer -vNN folders dropped, <macro> expanded, unknown framework
    attributes renamed or removed);
 3. links them with src/main/res and the manifest into target/app.ap_, pinning every id that the
    committed R.java files name (--stable-ids) and failing if a linked id differs from them;
 4. writes each library's R class from its R.txt with the linked ids (the committed R.java files
    stay the R of their packages);
 5. writes com/android/tools/test_config.properties, through which Robolectric finds the app.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.example.animalringtones'
COMMITTED_R = ['src/main/java/com/example/animalringtones/R.java', 'src/main/java/com/android/billingclient/R.java']

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
work = os.path.join(target, 'aapt')
gen = os.path.join(target, 'generated-sources', 'aapt')
classes = os.path.join(target, 'aar-classes')


def run(*cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('failed: %s\n%s%s' % (' '.join(cmd[:4]), r.stdout, r.stderr))


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101\w+ android:attr/(\w+)', out))


def expand_macros(text, macros):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    while '@macro/' in text:
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    return text


def fit_values(text, known):
    """Fits a library values file to the API 29 framework."""
    # a framework attribute newer than API 29, declared in a styleable: keep it as a local attr
    # whose R field keeps the name the library's bytecode reads (Styleable_android_xxx)
    text = re.sub(r'<attr name="android:(\w+)"\s*/>',
                  lambda m: m.group(0) if m.group(1) in known else '<attr name="android_%s"/>' % m.group(1), text)
    text = re.sub(r'<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fit_xml(text, known):
    return re.sub(r'\s(android:(\w+))="[^"]*"', lambda m: m.group(0) if m.group(2) in known else '', text)


def prepare_library(aar, known, flat):
    name = os.path.basename(aar)[:-4]
    res = os.path.join(work, 'res', name)
    extra_attrs = set()
    with zipfile.ZipFile(aar) as z:
        macros = dict(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', ''.join(
            z.read(e).decode('utf-8') for e in z.namelist() if e.startswith('res/values') and e.endswith('.xml'))))
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as j:
                    j.extractall(classes, [n for n in j.namelist()
                                           if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            elif entry.startswith('res/') and not entry.endswith('/'):
                folder = entry.split('/')[1]
                v = re.search(r'-v(\d+)(-|$)', folder)
                if v and int(v.group(1)) > 29:
                    continue
                data = z.read(entry)
                if entry.endswith('.xml'):
                    text = expand_macros(data.decode('utf-8'), macros)
                    if folder.startswith('values'):
                        text = fit_values(text, known)
                        extra_attrs |= set(re.findall(r'<attr name="(android_\w+)"/>', text))
                    else:
                        text = fit_xml(text, known)
                    data = text.encode('utf-8')
                path = os.path.join(res, entry[4:])
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as f:
                    f.write(data)
        symbols = z.read('R.txt').decode() if 'R.txt' in z.namelist() else ''
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
    if extra_attrs:
        path = os.path.join(res, 'values', 'android_attrs.xml')
        with open(path, 'w') as f:
            f.write('<resources>%s</resources>' % ''.join('<attr name="%s" format="float"/>' % a for a in sorted(extra_attrs)))
    if os.path.isdir(res):
        out = os.path.join(work, 'flat', name + '.zip')
        run('aapt2', 'compile', '--dir', res, '-o', out)
        flat.append(out)
    return package, symbols


def committed_ids():
    """(type, field name) -> id, from the committed R.java files."""
    ids = {}
    for path in COMMITTED_R:
        kind = None
        for line in open(os.path.join(base, path)):
            m = re.search(r'class (\w+) \{', line)
            if m and m.group(1) != 'R':
                kind = m.group(1)
            m = re.search(r'public static int (\w+) = (\d+);', line)
            if m:
                ids[(kind, m.group(1))] = int(m.group(2))
    return ids


def linked_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    for line in open(path):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = line
    return symbols


def write_r(package, lines, final):
    body = {}
    for line in lines.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            kind, name, value = final[(parts[1], parts[2])].split(' ', 3)[1:]
            java_type = 'int[]' if parts[0] == 'int[]' else 'int'
            value = value.strip().replace('{', 'new int[] {') if java_type == 'int[]' else value.strip()
            body.setdefault(kind, []).append('    public static %s %s = %s;' % (java_type, name, value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind, fields in sorted(body.items()):
            f.write('  public static final class %s {\n  %s\n  }\n' % (kind, '\n  '.join(fields)))
        f.write('}\n')


def main():
    shutil.rmtree(work, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(os.path.join(work, 'flat'))
    known = framework_attrs()
    flat, libraries = [], []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', '*.aar'))):
        libraries.append(prepare_library(aar, known, flat))

    committed = committed_ids()
    with open(os.path.join(work, 'stable-ids.txt'), 'w') as f:
        for (kind, name), value in sorted(committed.items()):
            real = name.replace('_', '.') if kind == 'style' else name
            f.write('%s:%s/%s = 0x%08x\n' % (PACKAGE, kind, real, value))
    app = os.path.join(work, 'flat', 'app.zip')
    run('aapt2', 'compile', '--dir', os.path.join(base, 'src/main/res'), '-o', app)
    link = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(base, 'src/main/AndroidManifest.xml'),
            '-o', os.path.join(target, 'app.ap_'), '--auto-add-overlay', '--no-version-vectors',
            '--stable-ids', os.path.join(work, 'stable-ids.txt'),
            '--output-text-symbols', os.path.join(work, 'R.txt')]
    for path in flat:
        link += ['-R', path]
    run(*link + ['-R', app])

    final = linked_symbols(os.path.join(work, 'R.txt'))
    wrong = ['%s/%s: 0x%08x in R.java, linked as %s' % (k, n, v, final[(k, n)].split()[3])
             for (k, n), v in sorted(committed.items())
             if (k, n) in final and int(final[(k, n)].split()[3], 16) != v]
    if wrong:
        sys.exit('resource ids differ from the committed R.java:\n' + '\n'.join(wrong))
    committed_packages = {PACKAGE, 'com.android.billingclient'}
    for package, symbols in libraries:
        if package not in committed_packages and symbols:
            write_r(package, symbols, final)

    tools = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tools, exist_ok=True)
    os.makedirs(os.path.join(work, 'assets'), exist_ok=True)
    with open(os.path.join(tools, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(work, 'assets'))
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'app.ap_'))
        f.write('android_custom_package=%s\n' % PACKAGE)


main()
