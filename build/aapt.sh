#!/bin/sh
# Run as build/aapt.sh <build dir>. Unpacks each AAR: its classes.jar into <build dir>/classes, its res/ to aapt, which makes R for the app,
# its modules and the support packages, and packs <build dir>/resources.ap_ for Robolectric.
set -e
src="$(cd "$(dirname "$0")/.." && pwd)/src/main"
cd "$1"
mkdir -p aar classes generated-sources/r
S=""; P="com.prinefen:com.norvalia"
for f in aars/*.aar; do
  n=$(basename $f .aar); d=aar/$n; mkdir -p $d
  (cd $d && unzip -qo ../../$f classes.jar AndroidManifest.xml 'res/*' 2>/dev/null || true)
  [ -f $d/classes.jar ] && (cd classes && unzip -qo ../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages $P -J generated-sources/r -M "$src/AndroidManifest.xml" -S "$src/res" $S -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
