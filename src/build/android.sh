#!/usr/bin/env bash
# Expands the support library AARs that maven-dependency-plugin copied into target/aars onto the
# class paths, then makes every R class and the resource apk with one aapt call, so ids match.
set -eu
target=$1
res=() pkgs=()
expand() { # expand <folder of AARs> <classes folder>
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir="$target/aars/expanded/$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
}
expand "$target/aars/main" "$target/classes"
expand "$target/aars/test" "$target/test-classes"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
