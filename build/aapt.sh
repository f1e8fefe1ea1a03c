#!/bin/bash
# 1. unpacks target/aar/{main,test}/*.aar, puts each classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes
# 2. makes R.java for the app (aapt) and for every AAR package (from its R.txt and the app's R.txt), and a binary
#    resource apk (target/aapt/resources.ap_) with Debian's aapt. Packages whose R the sources already hold are skipped.
# usage: aapt.sh <basedir> <target-dir> <framework-res.apk>
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"
AAPT="${AAPT:-aapt}"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -n1)
OUT="$TARGET/aapt"; GEN="$TARGET/generated-sources/aapt"
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/assets" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

extract() { # zip dest
  if command -v unzip >/dev/null 2>&1; then unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || unzip -qq -o "$1" -d "$2"
  else (mkdir -p "$2" && cd "$2" && jar xf "$1"); fi
}

# AARs built against the old support library are rewritten to AndroidX first (build/Jetify.java), when the
# jetifier's classpath is given (the Maven build gives it).
if [ -n "${JETIFIER_CLASSPATH:-}" ]; then
  pairs=()
  for aar in "$TARGET"/aar/*/*.aar; do
    [ -e "$aar" ] || continue
    unzip -p "$aar" classes.jar > "$TARGET/aar/classes.tmp" 2>/dev/null || continue
    if unzip -p "$TARGET/aar/classes.tmp" '*.class' 2>/dev/null | grep -a 'android/support/v' >/dev/null; then pairs+=("$aar" "${aar%.aar}.jetified"); fi
  done
  rm -f "$TARGET/aar/classes.tmp"
  if [ ${#pairs[@]} -gt 0 ]; then
    java -cp "$JETIFIER_CLASSPATH" "$BASE/build/Jetify.java" "${pairs[@]}"
    for ((i = 0; i < ${#pairs[@]}; i += 2)); do mv "${pairs[i+1]}" "${pairs[i]}"; done
  fi
fi

# android-all also holds the framework's hidden methods, which the public SDK the app was written against leaves out;
# the hidden ContextWrapper.getUser() clashes with App.getUser(). For compiling only, copies of Context and
# ContextWrapper with that hidden method renamed go into target/classes; the build deletes them after compiling.
if [ -n "${ANDROID_ALL_JAR:-}" ]; then
  (cd "$TARGET/classes" && unzip -qq -o "$ANDROID_ALL_JAR" android/content/Context.class android/content/ContextWrapper.class &&
   perl -0777 -pi -e 's/\x01\x00\x07getUser(?=[\x01-\x14])/\x01\x00\x07getUsr_/g' android/content/Context.class android/content/ContextWrapper.class)
fi

res_args=(-S "$BASE/src/main/res")
libs=()
for kind in main test; do
  classes="$TARGET/classes"; [ "$kind" = test ] && classes="$TARGET/test-classes"
  for aar in "$TARGET"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir"; extract "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && extract "$dir/classes.jar" "$classes"
    for j in "$dir"/libs/*.jar; do [ -e "$j" ] && extract "$j" "$classes"; done
    [ "$kind" = main ] || continue
    libs+=("$dir")
    if [ -d "$dir/res" ]; then
      # aapt2-isms that aapt(1) rejects: <id name=x/>, and a format= on an android: attr inside a declare-styleable
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -E -i \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"[[:space:]]*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g'
      # aapt2 allows forward references "@id/x" to ids created later in the same file; aapt(1) needs "@+id/x"
      find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      res_args+=(-S "$dir/res")
    fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$OUT/assets/"
  done
done
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/assets/"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -A "$OUT/assets" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# R classes for the libraries: only the symbols each AAR declares in its R.txt, with the app's final ids.
# build/r/<package>.txt ("int <type> <name>" lines) adds symbols the code names in that package's R, and makes R for
# a library that comes as no AAR.
make_r() { # package symbol-file...
  local pkg="$1" path dest; shift
  path="$(echo "$pkg" | tr . /)"
  [ -f "$BASE/src/main/java/$path/R.java" ] && return 0
  dest="$GEN/$path"; mkdir -p "$dest"
  [ -f "$dest/R.java" ] && return 0
  cat "$@" | awk -v pkg="$pkg" '
    FNR == NR { jt = $1; t = $2; n = $3; $1 = ""; $2 = ""; $3 = ""; v = substr($0, 4)
                val[t " " n] = v; jtype[t " " n] = jt; next }
    { k = $2 " " $3; if (!(k in val) || (k in done)) next
      done[k] = 1
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "        public static final " jtype[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";"; print "public final class R {"
          for (i = 1; i <= nt; i++) { print "    public static final class " types[i] " {"; printf "%s", body[types[i]]; print "    }" }
          print "}" }' "$OUT/R.txt" - > "$dest/R.java"
}
for lib in "${libs[@]}"; do
  [ -s "$lib/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] || continue
  extra=(); [ -f "$BASE/build/r/$pkg.txt" ] && extra=("$BASE/build/r/$pkg.txt")
  make_r "$pkg" "$lib/R.txt" "${extra[@]}"
done
for extra in "$BASE"/build/r/*.txt; do
  [ -e "$extra" ] || continue
  make_r "$(basename "$extra" .txt)" "$extra"
done
