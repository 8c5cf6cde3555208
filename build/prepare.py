#!/usr/bin/env python3
"""The Android half of the Maven build, run by exec-maven-plugin in generate-sources.

1. Copies the sources that the build takes into target/src: src/main/java less the files that
   README.md's section "Files left out of the build" names, plus the stand-ins under stubs/.
2. Unpacks each AAR that maven-dependency-plugin copied into target/aars: its classes.jar and
   libs/*.jar go into target/classes (so javac, kotlinc and the tests see them), its res/ to aapt2.
3. Debian's framework-res.apk is Android 10 (API 29): the libraries' folders for later APIs
   (values-v31 …) are left out, and attributes of later APIs (android:lStar …) are taken out of the library resources before aapt2 reads them, and put back into the
   styleable arrays of the R classes with their real ids (read from android-all), as a newer aapt
   would have made them.
4. aapt2 links the library resources and src/main/res with src/main/AndroidManifest.xml into
   target/app.ap_, the resource package that Robolectric loads, and writes one R class for the
   app and each library package into target/src.
5. Writes test_config.properties, through which Robolectric finds the package and the manifest.
Usage: prepare.py TARGET_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target'))
JAVA = os.path.join(ROOT, 'src/main/java')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_ALL = os.path.expanduser('~/.m2/repository/org/robolectric/android-all/'
                                 '15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar')
SOURCE = re.compile(r'\.(kt|java)$')


def left_out():
    """Paths under src/main/java (a folder ends with /) that README.md's list names."""
    text = open(os.path.join(ROOT, 'README.md'), encoding='utf-8').read()
    section = text.split('## Files left out of the build', 1)[1].split('\n## ', 1)[0]
    return [m.group(1) for m in re.finditer(r'^\s*- `([^`]+)`', section, re.M)]


def sync_sources(out):
    skip = left_out()
    files, dirs = set(), tuple(p for p in skip if p.endswith('/'))
    for base in (JAVA, os.path.join(ROOT, 'stubs')):
        for dirpath, _, names in os.walk(base):
            for name in names:
                rel = os.path.relpath(os.path.join(dirpath, name), base)
                if not SOURCE.search(name) or (base == JAVA and (rel in skip or rel.startswith(dirs))):
                    continue
                files.add(rel)
                dst = os.path.join(out, rel)
                src = os.path.join(dirpath, name)
                if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src):
                    os.makedirs(os.path.dirname(dst), exist_ok=True)
                    shutil.copy2(src, dst)
    for dirpath, _, names in os.walk(out):
        for name in names:
            rel = os.path.relpath(os.path.join(dirpath, name), out)
            if rel not in files and not rel.startswith('gen-r/'):
                os.remove(os.path.join(dirpath, name))


def framework_attrs():
    dump = subprocess.run(['aapt2', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'^\s+resource 0x0101\w+ attr/(\w+)', dump, re.M))


def android_attr_ids(names):
    out = subprocess.run(['javap', '-constants', '-cp', ANDROID_ALL, 'android.R$attr'],
                         capture_output=True, text=True).stdout
    ids = dict(re.findall(r'int (\w+) = (-?\d+);', out))
    return {n: int(ids[n]) for n in names if n in ids}


def strip_newer_attrs(res, known, stripped):
    """Takes android:X that API 29 lacks out of a library's res; notes declare-styleable entries.
    Macros (a newer aapt2's resource type) are put in place where they are used."""
    paths = glob.glob(os.path.join(res, '**/*.xml'), recursive=True)
    macros = {}
    for path in paths:
        macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', open(path, encoding='utf-8').read()))
    for path in paths:
        original = text = open(path, encoding='utf-8').read()
        if macros:
            text = re.sub(r'\s*<macro name="\w+">[^<]*</macro>', '', text)
            for _ in range(3):
                text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
        def unknown(m):
            return m.group(1) not in known
        new = text
        for m in re.finditer(r'<declare-styleable name="(\w+)"[^>]*>(.*?)</declare-styleable>', text, re.S):
            for a in re.findall(r'<attr name="android:(\w+)"', m.group(2)):
                if a not in known:
                    stripped.setdefault(m.group(1), set()).add(a)
        new = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m) else m.group(0), new)
        new = re.sub(r'<item name="android:(\w+)">[^<]*</item>', lambda m: '' if unknown(m) else m.group(0), new)
        new = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: '' if unknown(m) else m.group(0), new)
        if new != original:
            open(path, 'w', encoding='utf-8').write(new)


def unpack_aars():
    libs, packages, stripped = [], {}, {}
    known = None
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars/*.aar'))):
        name = os.path.basename(aar)[:-4]
        work = os.path.join(TARGET, 'aar', name)
        done = os.path.join(work, '.done')
        if not os.path.exists(done):
            shutil.rmtree(work, ignore_errors=True)
            os.makedirs(work)
            with zipfile.ZipFile(aar) as z:
                z.extractall(work)
            for jar in [os.path.join(work, 'classes.jar')] + glob.glob(os.path.join(work, 'libs/*.jar')):
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(os.path.join(TARGET, 'classes'),
                                     [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
            res = os.path.join(work, 'res')
            for newer in glob.glob(os.path.join(res, '*-v[3-9][0-9]')):
                shutil.rmtree(newer)  # alternatives for APIs later than the framework's
            if os.path.isdir(res) and os.listdir(res):
                if known is None:
                    known = framework_attrs()
                mine = {}
                strip_newer_attrs(res, known, mine)
                with open(os.path.join(work, 'stripped.txt'), 'w') as f:
                    for s, attrs in mine.items():
                        f.write(s + ' ' + ' '.join(sorted(attrs)) + '\n')
                subprocess.run(['aapt2', 'compile', '--dir', res, '-o', os.path.join(work, 'res.zip')], check=True)
            open(done, 'w').close()
        if os.path.exists(os.path.join(work, 'res.zip')):
            libs.append(os.path.join(work, 'res.zip'))
        manifest = open(os.path.join(work, 'AndroidManifest.xml'), encoding='utf-8').read()
        package = re.search(r'package="([\w.]+)"', manifest).group(1)
        rtxt = os.path.join(work, 'R.txt')
        names = packages.setdefault(package, set())
        if os.path.exists(rtxt):
            names.update(tuple(l.split()[1:3]) for l in open(rtxt) if l.strip())
        for line in open(os.path.join(work, 'stripped.txt')) if os.path.exists(os.path.join(work, 'stripped.txt')) else []:
            s, *attrs = line.split()
            stripped.setdefault(s, set()).update(attrs)
    return libs, packages, stripped


def restore_styleables(rdir, stripped):
    """Puts the stripped android: attributes back into each styleable array of the R classes."""
    ids = android_attr_ids({a for attrs in stripped.values() for a in attrs})
    for path in glob.glob(os.path.join(rdir, '**/R.java'), recursive=True):
        text = open(path, encoding='utf-8').read()
        for styleable, attrs in stripped.items():
            m = re.search(r'public static final int\[\] %s=\{([^}]*)\};' % styleable, text)
            if not m:
                continue
            names = re.findall(r'public static final int %s_(\w+)=(\d+);' % styleable, text)
            entries = [(int(v, 16) if v.startswith('0x') else int(v), None)
                       for v in re.findall(r'-?0x[0-9a-fA-F]+|-?\d+', m.group(1))]
            by_index = {int(i): n for n, i in names}
            entries = [(v, by_index.get(i)) for i, (v, _) in enumerate(entries)]
            entries += [(ids[a], 'android_' + a) for a in attrs if a in ids]
            entries.sort(key=lambda e: e[0] & 0xffffffff)
            text = text.replace(m.group(0), 'public static final int[] %s={%s};' % (
                styleable, ', '.join('0x%08x' % (v & 0xffffffff) for v, _ in entries)))
            text = re.sub(r'\n\s*public static final int %s_\w+=\d+;' % styleable, '', text)
            consts = ''.join('\n    public static final int %s_%s=%d;' % (styleable, n, i)
                             for i, (_, n) in enumerate(entries) if n)
            text = text.replace('public static final int[] %s=' % styleable,
                                consts.lstrip('\n ') + '\n    public static final int[] %s=' % styleable, 1)
        open(path, 'w', encoding='utf-8').write(text)


def library_r(app_r, rtxts):
    """Writes one R class for each library package with the symbols its R.txt names (as AGP's
    non-transitive R does), taking their values from the app's R."""
    values, current = {}, None
    for m in re.finditer(r'public static final class (\w+) \{|public static final int(\[\])? (\w+)=(\{[^}]*\}|[^;]*);', app_r):
        if m.group(1):
            current = m.group(1)
        else:
            values[(current, m.group(3))] = re.sub(r'\s+', ' ', m.group(0))
    for package, names in rtxts.items():
        body = ['package %s;' % package, '', 'public final class R {']
        for kind in sorted({t for t, _ in names}):
            body.append('  public static final class %s {' % kind)
            body += ['    ' + values[(kind, n)].replace('static final', 'static', 1)
                     for t, n in sorted(names) if t == kind and (kind, n) in values]
            body.append('  }')
        body.append('}')
        out = os.path.join(TARGET, 'src/gen-r', *package.split('.'), 'R.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        open(out, 'w').write('\n'.join(body) + '\n')


def link(libs, rtxts, stripped):
    res = os.path.join(ROOT, 'src/main/res')
    app = os.path.join(TARGET, 'app-res.zip')
    if os.path.exists(app):
        os.remove(app)
    gen = os.path.join(TARGET, 'gen-r')
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-o', os.path.join(TARGET, 'app.ap_'), '--java', gen,
           '--auto-add-overlay', '--no-version-vectors', '--min-sdk-version', '24', '--target-sdk-version', '34']
    stable = os.path.join(ROOT, 'build/ids.txt')
    if os.path.exists(stable):
        cmd += ['--stable-ids', stable]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    for lib in libs:
        cmd += ['-R', lib]
    if os.path.isdir(res):
        subprocess.run(['aapt2', 'compile', '--dir', res, '-o', app], check=True)
        cmd += ['-R', app]
    shutil.rmtree(gen, ignore_errors=True)
    subprocess.run(cmd, check=True)
    restore_styleables(gen, stripped)
    shutil.rmtree(os.path.join(TARGET, 'src/gen-r'), ignore_errors=True)
    app_r = open(os.path.join(gen, 'com/elronia/aos/R.java'), encoding='utf-8').read()
    app_r = re.sub(r'\s*/\*\*.*?\*/', '', app_r, flags=re.S)
    os.makedirs(os.path.join(TARGET, 'src/gen-r/com/elronia/aos'))
    open(os.path.join(TARGET, 'src/gen-r/com/elronia/aos/R.java'), 'w', encoding='utf-8').write(app_r)
    library_r(app_r, rtxts)


def test_config():
    conf = os.path.join(TARGET, 'test-classes/com/android/tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_custom_package=com.elronia.aos\n'
                'android_resource_apk=%s\n' % os.path.join(TARGET, 'app.ap_') +
                'android_merged_manifest=%s\n' % os.path.join(ROOT, 'src/main/AndroidManifest.xml') +
                'android_merged_assets=%s\n' % os.path.join(ROOT, 'src/main/assets'))


def main():
    sync_sources(os.path.join(TARGET, 'src'))
    libs, packages, stripped = unpack_aars()
    link(libs, packages, stripped)
    test_config()


main()
