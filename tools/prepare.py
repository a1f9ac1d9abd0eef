#!/usr/bin/env python3
"""Prepares what Maven cannot: run by pom.xml in the initialize phase.

1. Copies the AARs and jars of libs/pom.xml to target/libs, takes classes.jar (and libs/*.jar) out of
   each AAR into target/libs/android-libs.jar, and its res/ for aapt (rewriting the <id>/<macro> forms
   that Debian's aapt 1 does not know, and leaving out folders that need a framework newer than 29).
2. Runs aapt over src/main/res and the libraries' res: R for com.gallatec.examsprep.bece and the
   libraries' packages in target/generated-sources/r, and the resource package that Robolectric loads.
3. Lays the sources that are not on waiting.txt into target/active-src (links), so that javac and
   kotlinc see no waiting file, not even through the source path.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
LIBS = os.path.join(T, 'libs')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
SOURCES = ['src/main/java', 'stubs']


def newer(out, *ins):
    if not os.path.exists(out):
        return True
    t = os.path.getmtime(out)
    for i in filter(os.path.exists, ins):
        for d, _, fs in os.walk(i) if os.path.isdir(i) else [(os.path.dirname(i), [], [os.path.basename(i)])]:
            for f in fs:
                if os.path.getmtime(os.path.join(d, f)) > t:
                    return True
    return False


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '')
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    return text


def libraries():
    raw = os.path.join(LIBS, 'raw')
    stamp = os.path.join(LIBS, 'libs.stamp')
    if newer(stamp, os.path.join(ROOT, 'libs/pom.xml')):
        shutil.rmtree(LIBS, ignore_errors=True)
        subprocess.run(['mvn', '-q', '-f', os.path.join(ROOT, 'libs/pom.xml'), 'dependency:copy-dependencies',
                        '-DoutputDirectory=' + raw], check=True)
        classes = os.path.join(LIBS, 'classes')
        os.makedirs(classes)
        packages = []
        for f in sorted(os.listdir(raw)):
            path = os.path.join(raw, f)
            name = f[:-4]
            jars = []
            if f.endswith('.aar'):
                with zipfile.ZipFile(path) as z:
                    manifest = z.read('AndroidManifest.xml').decode()
                    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
                    resdir = os.path.join(LIBS, 'res', name)
                    has_res = False
                    for e in z.namelist():
                        if e.startswith('res/') and not e.endswith('/'):
                            folder = e.split('/')[1]
                            v = re.search(r'-v(\d+)$', folder)
                            if v and int(v.group(1)) > 29:
                                continue
                            out = os.path.join(resdir, e[4:])
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            data = z.read(e)
                            if folder.startswith('layout'):
                                data = data.replace(b'"@id/', b'"@+id/')
                            open(out, 'wb').write(data)
                            has_res = True
                    if has_res:
                        packages.append((pkg, resdir))
                    for e in z.namelist():
                        if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                            jar = os.path.join(LIBS, 'jars', name + '-' + os.path.basename(e))
                            os.makedirs(os.path.dirname(jar), exist_ok=True)
                            open(jar, 'wb').write(z.read(e))
                            jars.append(jar)
            elif f.endswith('.jar'):
                jars.append(path)
            for jar in jars:
                with zipfile.ZipFile(jar) as z:
                    for e in z.namelist():
                        if e.endswith('.class') or (not e.endswith('/') and not e.startswith('META-INF/')):
                            out = os.path.join(classes, e)
                            os.makedirs(os.path.dirname(out), exist_ok=True)
                            open(out, 'wb').write(z.read(e))
        macros = {}
        for _, resdir in packages:
            for d, _, fs in os.walk(resdir):
                for f in fs:
                    if f.endswith('.xml'):
                        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f)).read()):
                            macros[m.group(1)] = m.group(2).strip()
        for _, resdir in packages:
            for d, _, fs in os.walk(resdir):
                for f in fs:
                    full = os.path.join(d, f)
                    if f.endswith('.xml'):
                        text = open(full).read()
                        if '/values' in d or '@macro/' in text:
                            for _ in range(5):
                                text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
                            open(full, 'w').write(fix_values(text))
        with zipfile.ZipFile(os.path.join(LIBS, 'android-libs.jar'), 'w', zipfile.ZIP_DEFLATED) as z:
            for d, _, fs in os.walk(classes):
                for f in fs:
                    full = os.path.join(d, f)
                    z.write(full, os.path.relpath(full, classes))
        shutil.rmtree(classes)
        with open(os.path.join(LIBS, 'packages.txt'), 'w') as out:
            for pkg, resdir in packages:
                out.write(pkg + ' ' + resdir + '\n')
        open(stamp, 'w').write('ok\n')


def resources():
    res = os.path.join(ROOT, 'src/main/res')
    manifest = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
    assets = os.path.join(ROOT, 'src/main/assets')
    apk = os.path.join(T, 'resources.ap_')
    gen = os.path.join(T, 'generated-sources/r')
    if not newer(apk, res, manifest, assets, os.path.join(LIBS, 'libs.stamp')):
        return
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = [l.split() for l in open(os.path.join(LIBS, 'packages.txt'))]
    extra = sorted({p for p, _ in packages})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join(extra)]
    if os.path.isdir(res):
        cmd += ['-S', res]
    for _, d in packages:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    # android:lStar is newer than the framework here: the libraries read it where they read lStar
    for d, _, fs in os.walk(gen):
        for f in fs:
            path = os.path.join(d, f)
            text = open(path).read()
            if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
                text = re.sub(r'(public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                              r'\1\n        public static \2int ColorStateListItem_android_lStar = \3;', text)
                open(path, 'w').write(text)
    config = os.path.join(T, 'test-config/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as out:
        out.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                  'android_custom_package=com.gallatec.examsprep.bece\n' % (apk, manifest, assets))


def active_sources():
    waiting = {l.strip() for l in open(os.path.join(ROOT, 'waiting.txt')) if l.strip() and not l.startswith('#')}
    out = os.path.join(T, 'active-src')
    shutil.rmtree(out, ignore_errors=True)
    for top in SOURCES:
        base = os.path.join(ROOT, top)
        for d, _, fs in os.walk(base):
            for f in fs:
                full = os.path.join(d, f)
                rel = os.path.relpath(full, ROOT)
                if rel in waiting or not f.endswith(('.java', '.kt')):
                    continue
                dest = os.path.join(out, os.path.relpath(full, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(full, dest)
    os.makedirs(out, exist_ok=True)


if __name__ == '__main__':
    import fcntl
    os.makedirs(T, exist_ok=True)
    lock = open(os.path.join(T, 'prepare.lock'), 'w')
    fcntl.flock(lock, fcntl.LOCK_EX)
    libraries()
    resources()
    active_sources()
