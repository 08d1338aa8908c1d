#!/bin/bash
# Called by exec-maven-plugin in generate-sources:  android-res.sh <basedir> <build dir>
#  1. unzips every AAR (copied by maven-dependency-plugin to target/aar-files, target/test-aar-files)
#     to target/aars/<name>/ and its classes.jar (+ libs/*.jar) into target/classes (target/test-classes)
#  2. runs Debian's aapt over app res + every AAR's res -> target/generated-sources/r/**/R.java and target/resources.ap_
set -euo pipefail
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk

unpack() { # <dir of *.aar> <unpack root> <dir that gets the classes>
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
      done
      touch "$d/.unpacked"
    fi
  done
}
unpack "$T/aar-files"      "$T/aars"      "$T/classes"
unpack "$T/test-aar-files" "$T/test-aars" "$T/test-classes"

args=(package -f -m --auto-add-overlay
      -M "$B/src/main/AndroidManifest.xml"
      -S "$B/src/main/res")
pkgs=(com.rendatra.novel com.x.mvp com.futuremind.recyclerviewfastscroll)   # R packages the code imports besides the manifest's
for d in "$T"/aars/*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then      # library code uses <its package>.R -> generate it
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
mkdir -p "$T/generated-sources/r"
args+=(-I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_")
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
fi
echo "aapt ${args[*]}" > "$T/aapt-command.txt"
exec aapt "${args[@]}"
