#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res and the res/ of every AAR that maven-dependency-plugin copied into
# target/aar (each unzipped beside it): generates com.eldaza.day.R and each library's R into target/generated-sources/r and the
# resources apk target/resources.ap_ that Robolectric loads. Puts each AAR's classes.jar (and libs/*.jar)
# on the class path by unpacking it into target/classes (androidx.test's into target/test-classes; the
# support-library AARs give classes only).
set -euo pipefail
aapt=$1 framework=$2 t=${3:-target}
cd "$(dirname "$0")/.."
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res) pkgs=()
for aar in $t/aar/*.aar; do
  [ "$aar" -nt "${aar%.aar}/AndroidManifest.xml" ] && unzip -qo "$aar" -d "${aar%.aar}"
done
while read -r manifest; do
  dir=$(dirname "$manifest")
  dest=$t/classes
  case $dir in */androidx.test.*) dest=$t/test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*' >/dev/null 2>&1
  done
  case $dir in */com.android.support.*) continue ;; esac # support-library classes only: their resources clash with androidx
  if [ -d "$dir/res" ] && [ "$dest" = $t/classes ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o '[[:space:]]package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
  fi
done < <(find $t/aar -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | sort)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.eldaza.day | paste -sd:)
# Assets: each AAR's, then the app's. aapt refuses file names outside ASCII: it gets the others, and those are
# added to the apk afterwards
rm -rf $t/assets && mkdir -p $t/assets
for dir in $t/aar/*/assets; do [ -d "$dir" ] && cp -r "$dir"/. $t/assets; done
cp -r src/main/assets/. $t/assets
find $t/assets -type f -name '*[! -~]*' -delete
"$aapt" package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
python3 - $t/resources.ap_ <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], 'a') as apk:
    for d, _, files in os.walk('src/main/assets'):
        for f in files:
            if not f.isascii():
                path = os.path.join(d, f)
                apk.write(path, 'assets/' + os.path.relpath(path, 'src/main/assets'))
PY
