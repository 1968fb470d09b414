#!/usr/bin/env bash
# Called by the build (generate-sources): prepare.sh BASEDIR TARGET
# Unpacks each AAR that Maven copied to TARGET/aars: its classes (and libs/*.jar) into the class
# output, where both compilers and the tests read them (the test-only ones into test-classes).
# Then makes R for the app and every AAR package, and the resource table Robolectric reads, with
# Debian's aapt against Debian's framework-res.
set -euo pipefail
base=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aar rdir=$target/generated-sources/r
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools"
unpack() { # AAR OUT
  # (.unpacked: trees unpacked before the *.kotlin_module files were kept are unpacked again)
  local dir=$aars/$(basename "$1" .aar)
  if [ ! -f "$dir/.unpacked" ] || [ "$1" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    python3 - "$1" "$dir" "$2" <<'PY'
import io, sys, zipfile
aar, into, out = sys.argv[1:]
z = zipfile.ZipFile(aar)
for n in z.namelist():
    if n == 'AndroidManifest.xml' or n.startswith('res/'):
        z.extract(n, into)
    elif n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
        jar = zipfile.ZipFile(io.BytesIO(z.read(n)))
        for m in jar.namelist():
            # Kotlin finds an AAR's top-level functions through its META-INF/*.kotlin_module
            if (not m.startswith('META-INF/') or m.endswith('.kotlin_module')) and not m.endswith('/'):
                jar.extract(m, out)
# Debian's aapt predates two tags of newer value files: <id> (written as an id item) and <macro>
# (its uses are replaced by its value); its framework-res (API 29) lacks android:lStar (API 31),
# which styleables leave out here.
import glob, re
macros = {}
for f in glob.glob(into + '/res/values*/*.xml'):
    for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
        macros[name] = value.strip()
def expand(m):
    value = macros[m.group(1)]
    return expand(re.match(r'@macro/(\w+)', value)) if value.startswith('@macro/') else value
for f in glob.glob(into + '/res/**/*.xml', recursive=True):
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<macro [^>]*(/>|>.*?</macro>)', '', new, flags=re.S)
    new = re.sub(r'@macro/(\w+)', expand, new)
    new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
PY
    touch "$dir/.unpacked"
  fi
}
for f in "$target"/aars/main/*.aar; do unpack "$f" "$target/classes"; done
for f in "$target"/aars/test/*.aar; do if [ -f "$f" ]; then unpack "$f" "$target/test-classes"; fi; done

# AARs whose resources Debian's aapt can't read, one name a line: their R is still made
skip=" $({ tr '\n' ' ' < "$base/build/aar-res-skip"; } 2>/dev/null || true) "
args=() packages=()
for f in "$target"/aars/main/*.aar; do
  name=$(basename "$f" .aar) d=$aars/$(basename "$f" .aar)
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  case "$skip" in *" $name "*) continue ;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
done
rm -rf "$rdir" && mkdir -p "$rdir"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
  -I "$framework" -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.music.radio
PROPS
