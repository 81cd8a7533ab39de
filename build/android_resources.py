#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AAR libraries (test-only ones into
target/test-aar-classes), compiles the resources with
Debian's aapt into R classes and the resource APK that Robolectric loads."""
import glob, os, re, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
gen = os.path.join(target, 'generated-sources', 'aapt')


def unpack(kind, classes):
    """Unzips each AAR of target/aars/<kind> and its jars into the given classes folder."""
    dirs = []
    for aar in sorted(glob.glob(os.path.join(target, 'aars', kind, '**', '*.aar'), recursive=True)):
        out = os.path.join(target, 'aar', os.path.relpath(aar, os.path.join(target, 'aars'))[:-4])
        if not os.path.isdir(out):
            zipfile.ZipFile(aar).extractall(out)
            jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes, [n for n in z.namelist() if n.endswith('.class')
                                           and not n.endswith('module-info.class')])
            # aapt v1 refuses format= on a framework attribute inside <declare-styleable>.
            for xml in glob.glob(os.path.join(out, 'res', 'values*', '*.xml')):
                text = open(xml, encoding='utf-8').read()
                fixed = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', text)
                if fixed != text:
                    open(xml, 'w', encoding='utf-8').write(fixed)
        dirs.append(out)
    return dirs


libs = unpack('main', os.path.join(target, 'classes'))
unpack('test', os.path.join(target, 'test-aar-classes'))

os.makedirs(gen, exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'), '-S', os.path.join(base, 'src', 'main', 'res')]
for lib in libs:
    if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
        cmd += ['-S', os.path.join(lib, 'res')]
if os.path.isdir(os.path.join(base, 'src', 'main', 'assets')):
    cmd += ['-A', os.path.join(base, 'src', 'main', 'assets')]
cmd += ['-I', FRAMEWORK, '-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'resources.ap_')]
subprocess.run(cmd, check=True)

# Library code reads its own R class: each gets the symbols of its R.txt with the merged ids.
merged = {}
for line in open(os.path.join(target, 'R.txt'), encoding='utf-8'):
    parts = line.split(' ', 3)
    merged[(parts[1], parts[2])] = line.rstrip('\n')
packages = {}
for lib in libs:
    rtxt, manifest = os.path.join(lib, 'R.txt'), os.path.join(lib, 'AndroidManifest.xml')
    if not (os.path.exists(rtxt) and os.path.exists(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    keys = packages.setdefault(package, set())
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in merged:
            keys.add((parts[1], parts[2]))
for package, keys in packages.items():
    if package == 'com.calvalin.rosaryshouse':
        continue
    types = {}
    for key in sorted(keys):
        kind, rtype, name, value = merged[key].split(' ', 3)
        value = value.replace('{', '{ ').replace('}', ' }') if kind == 'int[]' else value
        types.setdefault(rtype, []).append('public static %s %s = %s;' % (kind, name, value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as out:
        out.write('package %s;\npublic final class R {\n' % package)
        for rtype, fields in types.items():
            out.write('public static final class %s {\n%s\n}\n' % (rtype, '\n'.join(fields)))
        out.write('}\n')
