#!/usr/bin/env python3
"""Build step run by Maven (exec-maven-plugin, generate-sources) before Kotlin and javac.

1. Puts every AAR's classes (classes.jar and libs/*.jar) into target/classes, or target/test-classes
   for test-only AARs, since Maven puts no AAR on a class path.
2. Packages src/main/res with the AARs' res/ using Debian's aapt (the AAR folders rewritten where
   aapt v1 rejects aapt2-era constructs), pinning the ids that the first commit's R files and the
   code's numeric literals fix (res/values/public.xml and a generated public file).
3. Writes and compiles R for the app package, for every other package whose R the code uses, and
   for every library (from the AAR's R.txt), all with the app's values.
4. Gathers the sources to compile into target/app-src: src/main/java less build/out-of-build.txt
   and the first commit's R files (they stand as copies of the generated R), plus stubs/libraries.
5. Generates the ViewBinding classes, as the Android build does, for layouts in src/main/res that the
   code binds through a *.databinding.*Binding class that no source file declares.
6. Writes Robolectric's test_config.properties (manifest, resource apk, package).
"""
import os, re, shutil, subprocess, sys, zipfile, hashlib
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
APP_PKG = 'com.dorrimex.android'
# packages whose R the code imports or uses from inside the package, other than libraries
EXTRA_R = ['com.dorrimex.chat', 'com.dorrimex.bookingcode', 'com.dorrimex.android.common',
           'com.dorrimex.android.livescore', 'com.dorrimex.android.news', 'com.dorrimex.android.profile',
           'com.dorrimex.android.spray', 'com.rilixtech.widget.countrycodepicker']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FIRST_R = re.compile(r'(^|/)R(\$\w+)?\.java$')


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def classpath(name):
    with open(os.path.join(T, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


# The support-library classes that support-era AARs (uCrop 2.2.0, the one the registry serves)
# name, with their AndroidX names, as the Android build's Jetifier maps them; annotations by package.
JETIFIED = {'android/support/annotation/': 'androidx/annotation/',
            'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
            'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
            'android/support/v7/app/ActionBar': 'androidx/appcompat/app/ActionBar',
            'android/support/v7/app/AppCompatActivity': 'androidx/appcompat/app/AppCompatActivity',
            'android/support/v7/widget/Toolbar': 'androidx/appcompat/widget/Toolbar'}


def jetify_name(text):
    for old, new in JETIFIED.items():
        text = re.sub(re.escape(old) + (r'' if old.endswith('/') else r'(?!\w)'), new, text)
    return text


def jetify_class(data):
    """The class file with the support names of its constant pool's strings in their AndroidX form."""
    out, i = bytearray(data[:10]), 10
    count = int.from_bytes(data[8:10], 'big')
    k = 1
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = jetify_name(data[i + 3:i + 3 + n].decode('latin-1')).encode('latin-1')
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 16: 3, 19: 3, 20: 3, 15: 4}.get(tag, 5)
            out += data[i:i + size]
            i += size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def unpack_aars():
    compile_cp = classpath('classpath-compile.txt')
    test_cp = [p for p in classpath('classpath-test.txt') if p not in compile_cp]
    aars = []
    for paths, out in ((compile_cp, 'classes'), (test_cp, 'test-classes')):
        dest = os.path.join(T, 'aar-' + out)
        os.makedirs(dest, exist_ok=True)
        services = {}
        for p in paths:
            if not p.endswith('.aar'):
                continue
            d = os.path.join(T, 'aar', os.path.basename(p)[:-4])
            if not os.path.isdir(d):
                zipfile.ZipFile(p).extractall(d)
            if out == 'classes':
                aars.append(d)
            jars = [os.path.join(d, 'classes.jar')]
            libs = os.path.join(d, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for j in jars:
                if not os.path.exists(j):
                    continue
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if n.endswith('/') or n.upper().startswith('META-INF/MANIFEST'):
                            continue
                        if n.startswith('META-INF/services/'):
                            services.setdefault(n, []).append(z.read(n).decode())
                            continue
                        target = os.path.join(dest, n)
                        if not os.path.exists(target):
                            z.extract(n, dest)
                            if n.endswith('.class') and b'android/support/' in z.read(n):
                                with open(target, 'wb') as f:
                                    f.write(jetify_class(z.read(n)))
        for n, parts in services.items():
            with open(os.path.join(dest, n), 'w') as f:
                f.write('\n'.join(x.strip() for x in parts) + '\n')
        # every build starts from the libraries' classes alone, so that no class of a file that
        # has left the build, or failed to compile, stays behind from an earlier build
        fresh = os.path.join(T, out)
        if os.path.isdir(fresh):
            shutil.rmtree(fresh)
        shutil.copytree(dest, fresh)
    return aars


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>\s*')


def fix_res(src, dst):
    """Copies an AAR's res/, rewritten so that aapt v1 accepts it."""
    macros = {}
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                with open(os.path.join(dirpath, fn), encoding='utf-8') as f:
                    for m in MACRO.finditer(f.read()):
                        macros[m.group(1)] = m.group(2).strip()
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        kind = os.path.basename(dirpath)
        for fn in files:
            s, d = os.path.join(dirpath, fn), os.path.join(dst, rel, fn)
            if not fn.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding='utf-8') as f:
                x = f.read()
            x = MACRO.sub('', x)
            for _ in range(3):
                x = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), x)
            if kind.startswith('values'):
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                           r'<item type="dimen" name="\1" format="fraction">\2</item>', x)
                x = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', x)
                x = re.sub(r'(<attr name="android:\w+")\s+format="[^"]*"', r'\1', x)
            else:
                x = x.replace('"@id/', '"@+id/')
                x = re.sub(r'android\.support\.[\w.]+', lambda m: jetify_name(m.group(0).replace('.', '/')).replace('/', '.'), x)
            with open(d, 'w', encoding='utf-8') as f:
                f.write(x)


def framework_extra():
    """A tiny package 'android' with the attrs and colours newer than the API-29 framework-res.apk."""
    out = os.path.join(T, 'framework-extra.apk')
    if os.path.exists(out):
        return out
    d = os.path.join(T, 'framework-extra')
    os.makedirs(os.path.join(d, 'res', 'values'), exist_ok=True)
    with open(os.path.join(d, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    with open(os.path.join(d, 'res', 'values', 'values.xml'), 'w') as f:
        f.write('<resources>\n  <attr name="lStar" format="float"/>\n'
                '  <public type="attr" name="lStar" id="0x01010647"/>\n</resources>\n')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(d, 'AndroidManifest.xml'),
         '-S', os.path.join(d, 'res'), '-I', FRAMEWORK, '-F', out])
    return out


def first_commit_ids():
    """(type, name) -> value from the first commit's R files, which fix the resource ids."""
    ids = {}
    src = os.path.join(ROOT, 'src', 'main', 'java')
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if not FIRST_R.search(fn):
                continue
            with open(os.path.join(dirpath, fn), encoding='utf-8') as f:
                text = f.read()
            # nested 'class drawable {' blocks or top-level 'class R$drawable {'
            for m in re.finditer(r'class (?:R\$)?(\w+)\s*\{(.*?)\n\s*\}', text, re.S):
                for n, v in re.findall(r'int (\w+)\s*=\s*(\d+);', m.group(2)):
                    if int(v):
                        ids[(m.group(1), n)] = int(v)
    return ids


def read_rtxt(path):
    rows = []
    with open(path) as f:
        for line in f:
            p = line.split(' ', 3)
            if len(p) == 4:
                rows.append((p[0], p[1], p[2], p[3].strip()))
    return rows


def package_resources(aars):
    res_dirs = []
    for d in aars:
        r = os.path.join(d, 'res')
        if os.path.isdir(r) and os.listdir(r):
            fixed = os.path.join(d, 'res-aapt1')
            if not os.path.isdir(fixed):
                fix_res(r, fixed)
            res_dirs.append(fixed)
    app_res = os.path.join(T, 'res')
    if os.path.isdir(app_res):
        shutil.rmtree(app_res)
    src_res = os.path.join(ROOT, 'src', 'main', 'res')
    if os.path.isdir(src_res):
        shutil.copytree(src_res, app_res)
    # aapt v1 knows no navigation type: the graphs go in as xml, and R.navigation names them too
    nav, graphs = os.path.join(app_res, 'navigation'), []
    if os.path.isdir(nav):
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        for fn in os.listdir(nav):
            shutil.move(os.path.join(nav, fn), os.path.join(app_res, 'xml', fn))
            graphs.append(fn[:-len('.xml')])
        os.rmdir(nav)
    os.makedirs(os.path.join(app_res, 'values'), exist_ok=True)
    extra = framework_extra()
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')

    def aapt(rtxt_dir, apk=None, java=None):
        cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '--max-res-version', '29',
               '-M', manifest, '-I', FRAMEWORK, '-I', extra, '-S', app_res]
        for r in res_dirs:
            cmd += ['-S', r]
        cmd += ['--output-text-symbols', rtxt_dir]
        if apk:
            cmd += ['-F', apk]
        cmd += ['-J', java or rtxt_dir]
        os.makedirs(rtxt_dir, exist_ok=True)
        run(cmd)
        return read_rtxt(os.path.join(rtxt_dir, 'R.txt'))

    # first pass: which resources exist, so that only those are pinned
    existing = {(t, n) for _, t, n, _ in aapt(os.path.join(T, 'r-pass1'))}
    pins = first_commit_ids()
    with open(os.path.join(app_res, 'values', 'public_first_commit.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- generated by build/prepare.py -->\n<resources>\n')
        for (t, n), v in sorted(pins.items()):
            if t == 'id':
                f.write(f'  <item type="id" name="{n}"/>\n')
            if t == 'id' or (t, n) in existing:
                f.write(f'  <public type="{t}" name="{n}" id="0x{v:08x}"/>\n')
        f.write('</resources>\n')
    gen = os.path.join(T, 'r-java')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    os.makedirs(gen)
    rows = aapt(os.path.join(T, 'r'), apk=os.path.join(T, 'resources.ap_'), java=gen)
    rows += [(k, 'navigation', n, v) for k, t, n, v in rows if t == 'xml' and n in graphs]
    for (t, n), v in pins.items():
        got = [r for r in rows if r[1] == t and r[2] == n]
        if got and int(got[0][3], 16) != v:
            sys.exit(f'R.{t}.{n} came out as {got[0][3]}, the first commit has 0x{v:08x}')
    return rows, gen


def write_r(pkg, rows, out):
    by_type = {}
    for kind, t, n, v in rows:
        by_type.setdefault(t, []).append((kind, n, v))
    path = os.path.join(out, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write(f'package {pkg};\n\npublic final class R {{\n')
        for t in sorted(by_type):
            f.write(f'  public static final class {t} {{\n')
            for kind, n, v in by_type[t]:
                if kind == 'int[]':
                    f.write(f'    public static final int[] {n} = {v.replace("{", "{ ").replace("}", " }")};\n')
                else:
                    f.write(f'    public static final int {n} = {v};\n')
            f.write('  }\n')
        f.write('}\n')


def generate_r(aars, rows, gen):
    values = {(t, n): (k, v) for k, t, n, v in rows}
    # the app package's R comes from aapt; every other package gets the same values
    used = set()
    src = os.path.join(ROOT, 'src', 'main', 'java')
    for dirpath, _, files in os.walk(src):
        for fn in files:
            if fn.endswith(('.kt', '.java')) and not FIRST_R.search(fn):
                with open(os.path.join(dirpath, fn), encoding='utf-8') as f:
                    used.update(re.findall(r'\bR\.(\w+)\.(\w+)', f.read()))
    styleable_used = {n for t, n in used if t == 'styleable'}
    for pkg in EXTRA_R + sorted(implicit_r_packages() - set(EXTRA_R) - {APP_PKG}):
        sel = [(k, t, n, v) for k, t, n, v in rows if (t, n) in used
               or (t == 'styleable' and any(n == s or n.startswith(s + '_') for s in styleable_used))]
        write_r(pkg, sel, gen)
    done = {APP_PKG} | set(EXTRA_R)
    for d in aars:
        rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not (os.path.exists(rtxt) and os.path.exists(man)):
            continue
        with open(man, encoding='utf-8') as f:
            m = re.search(r'package="([\w.]+)"', f.read())
        if not m or m.group(1) in done:
            continue
        done.add(m.group(1))
        sel = [(values[(t, n)][0], t, n, values[(t, n)][1]) for _, t, n, _ in read_rtxt(rtxt) if (t, n) in values]
        write_r(m.group(1), sel, gen)
    files = [os.path.join(dp, fn) for dp, _, fs in os.walk(gen) for fn in fs if fn.endswith('.java')]
    stamp = hashlib.sha1(b''.join(open(p, 'rb').read() for p in sorted(files))).hexdigest()
    stamp_file = os.path.join(T, 'r-java.stamp')
    r_classes = os.path.join(T, 'r-classes')
    if not (os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        if os.path.isdir(r_classes):
            shutil.rmtree(r_classes)
        with open(os.path.join(T, 'r-sources.txt'), 'w') as f:
            f.write('\n'.join(files))
        run(['javac', '-nowarn', '-source', '17', '-target', '17', '-d', r_classes,
             '@' + os.path.join(T, 'r-sources.txt')])
        with open(stamp_file, 'w') as f:
            f.write(stamp)
    shutil.copytree(r_classes, os.path.join(T, 'classes'), copy_function=os.link, dirs_exist_ok=True)


def implicit_r_packages():
    """Packages of files in the build that use R without importing one: they get an R of their own."""
    pkgs = set()
    for dirpath, _, files in os.walk(os.path.join(T, 'app-src')):
        for fn in files:
            with open(os.path.join(dirpath, fn), encoding='utf-8') as f:
                text = f.read()
            if re.search(r'\bR\.\w+\.\w+', text) and not re.search(r'^import [\w.]+\.R;?$', text, re.M):
                m = re.search(r'^package ([\w.]+)', text, re.M)
                if m:
                    pkgs.add(m.group(1))
    return pkgs


def gather_sources():
    out = os.path.join(T, 'app-src')
    if os.path.isdir(out):
        shutil.rmtree(out)
    with open(os.path.join(ROOT, 'build', 'out-of-build.txt')) as f:
        excluded = {l.strip() for l in f if l.strip() and not l.startswith('#')}
    src = os.path.join(ROOT, 'src', 'main', 'java')
    git = lambda *a: subprocess.run(('git',) + a, cwd=ROOT, capture_output=True, text=True).stdout.split()
    root = git('rev-list', '--max-parents=0', 'HEAD')
    first = set(git('ls-tree', '-r', '--name-only', root[-1], 'src/main/java')) if root else set()
    count = 0
    for dirpath, _, files in os.walk(src):
        for fn in files:
            rel = os.path.relpath(os.path.join(dirpath, fn), ROOT)
            if rel in excluded or FIRST_R.search(fn):
                continue
            dst = os.path.join(out, os.path.relpath(os.path.join(dirpath, fn), src))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copyfile(os.path.join(dirpath, fn), dst)
            count += rel in first
    stubs = os.path.join(ROOT, 'stubs', 'libraries')
    if os.path.isdir(stubs):
        shutil.copytree(stubs, out, dirs_exist_ok=True)
    print(f'first-commit source files in the build: {count} of {len([f for f in first if not FIRST_R.search(f)])};'
          f' still out (build/out-of-build.txt): {len(excluded)}')


def camel(name):
    parts = re.split(r'[_\W]+', name)
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


def view_class(tag):
    if '.' in tag:
        return tag
    return ('android.view.' if tag in ('View', 'ViewStub', 'SurfaceView', 'TextureView') else 'android.widget.') + tag


def generate_bindings():
    """ViewBinding classes, as the Android build generates them, for the layouts that the code binds
    through a *.databinding.*Binding class that no source file declares."""
    src = os.path.join(T, 'app-src')
    declared, wanted = set(), set()
    for dirpath, _, files in os.walk(src):
        for fn in files:
            with open(os.path.join(dirpath, fn), encoding='utf-8') as f:
                text = f.read()
            pkg = re.search(r'^package ([\w.]+)', text, re.M)
            for m in re.finditer(r'^\s*(?:public |internal )?(?:final )?(?:class|interface|object) (\w+)', text, re.M):
                declared.add(f'{pkg.group(1) if pkg else ""}.{m.group(1)}')
            wanted.update(re.findall(r'^import ((?:[\w.]+\.)?databinding\.\w+Binding)\b', text, re.M))
            # a binding class refers to the nested bindings of its own package without an import
            if pkg and pkg.group(1).endswith('databinding'):
                wanted.update(f'{pkg.group(1)}.{n}' for n in re.findall(r'\b(\w+Binding)\.bind\(', text))
    layouts = os.path.join(ROOT, 'src', 'main', 'res', 'layout')
    for fq in sorted(wanted - declared):
        pkg, name = fq.rsplit('.', 1)
        layout = re.sub(r'(?<!^)(?=[A-Z])', '_', name[:-len('Binding')]).lower()
        path = os.path.join(layouts, layout + '.xml')
        if not os.path.exists(path):
            continue
        root = ET.parse(path).getroot()
        android = '{http://schemas.android.com/apk/res/android}'
        merge = root.tag == 'merge'
        root_type = 'android.view.View' if merge else view_class(root.tag)
        fields = []
        for el in root.iter():
            vid = el.get(android + 'id', '')
            if vid.startswith('@+id/') and el.tag not in ('include', 'fragment', 'merge'):
                fields.append((camel(vid[5:]), 'android.view.View' if el is root and merge else view_class(el.get('class') if el.tag == 'view' else el.tag), vid[5:], el is root))
        out = os.path.join(src, *pkg.split('.'), name + '.java')
        os.makedirs(os.path.dirname(out), exist_ok=True)
        lines = [f'package {pkg};', '', f'/** Generated by build/prepare.py from res/layout/{layout}.xml. */',
                 f'public final class {name} implements androidx.viewbinding.ViewBinding {{',
                 f'  private final {root_type} rootView;']
        lines += [f'  public final {t} {n};' for n, t, _, _ in fields]
        args = ''.join(f', {t} {n}' for n, t, _, _ in fields)
        lines += [f'  private {name}({root_type} rootView{args}) {{', '    this.rootView = rootView;']
        lines += [f'    this.{n} = {n};' for n, _, _, _ in fields]
        lines += ['  }', f'  @Override public {root_type} getRoot() {{ return rootView; }}',
                  f'  public static {name} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent{"" if merge else ", boolean attachToParent"}) {{']
        if merge:
            lines += [f'    inflater.inflate({APP_PKG}.R.layout.{layout}, parent);', '    return bind(parent);', '  }']
        else:
            lines += [f'    android.view.View root = inflater.inflate({APP_PKG}.R.layout.{layout}, parent, false);',
                      '    if (attachToParent) parent.addView(root);', '    return bind(root);', '  }',
                      f'  public static {name} inflate(android.view.LayoutInflater inflater) {{ return inflate(inflater, null, false); }}']
        lines += [f'  public static {name} bind(android.view.View rootView) {{']
        for n, t, vid, is_root in fields:
            lookup = 'rootView' if is_root else f'androidx.viewbinding.ViewBindings.findChildViewById(rootView, {APP_PKG}.R.id.{vid})'
            lines += [f'    {t} {n} = ({t}) {lookup};',
                      f'    if ({n} == null) throw new NullPointerException("Missing required view with ID: {vid}");']
        lines += [f'    return new {name}(({root_type}) rootView{"".join(", " + n for n, _, _, _ in fields)});', '  }', '}', '']
        with open(out, 'w') as f:
            f.write('\n'.join(lines))


def test_config(gen_manifest):
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={gen_manifest}\n'
                f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_custom_package={APP_PKG}\n')


def main():
    aars = unpack_aars()
    rows, gen = package_resources(aars)
    gather_sources()
    generate_bindings()
    generate_r(aars, rows, gen)
    test_config(os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))


if __name__ == '__main__':
    main()
