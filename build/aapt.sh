#!/usr/bin/env bash
# Usage: aapt.sh <basedir> <build dir>. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR to <build dir>/aar/<groupId>.<artifactId>.aar.
#  - unzips each AAR to <build dir>/aar/<groupId>.<artifactId>/ and its classes.jar (and libs/*.jar)
#    into <build dir>/classes, which is on both the compile and the test class path;
#  - compiles src/main/res plus every AAR's res/ with Debian's aapt into
#    <build dir>/resources.ap_ and R.java for the app and for every AAR package.
set -euo pipefail
base=$1 out=$2
aars=$out/aar
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r"
# x ZIP DIR: unzip (fast) where installed, else the JDK's jar tool
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi

# Unzip each AAR once; copy its classes into target/classes whenever that folder lacks them.
for a in "$aars"/*.aar; do
  d=${a%.aar} stamp=$out/classes/.aar/${a##*/}
  if [ ! -f "$d/.unpacked" ] || [ "$a" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"; x "$a" "$d"; touch "$d/.unpacked"
  fi
  if [ ! -f "$stamp" ] || [ "$d/.unpacked" -nt "$stamp" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && x "$j" "$out/classes"
    done
    rm -rf "$out/classes/META-INF"; mkdir -p "${stamp%/*}"; touch "$stamp"
  fi
done

# Overlay priority (first wins): the app, then libraries before the ones they depend on.
first="com.android.support.design com.android.support.appcompat-v7 com.android.support.cardview-v7"
dirs=()
for n in $first; do [ -d "$aars/$n" ] && dirs+=("$aars/$n"); done
for d in "$aars"/*/; do d=${d%/}; case " $first " in *" ${d##*/} "*) ;; *) dirs+=("$d");; esac; done

res=(-S "$base/src/main/res")
pkgs=()
for d in "${dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
echo "aapt --extra-packages $extra"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$fw" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  --extra-packages "$extra"
# aapt writes com.renreno.Manifest for the declared permission; the sources hold that class already
rm -f "$out/generated-sources/r/com/renreno/Manifest.java"
