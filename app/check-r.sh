#!/bin/sh
# Checks that aapt's own R ($2) agrees with the given R the code uses ($1) on every name both have.
r() { awk 'function n(s,  i,v) { if (s !~ /^0x/) return s + 0; s = tolower(substr(s, 3)); v = 0
    for (i = 1; i <= length(s); i++) v = v * 16 + index("0123456789abcdef", substr(s, i, 1)) - 1; return v }
  function emit(  k, a, i, o) { gsub(/[{};,]/, " ", buf); k = split(buf, a, " "); o = ""
    for (i = 1; i <= k; i++) o = o sprintf("%.0f", n(a[i])) ","; print c "." name " " o }
  arr { buf = buf " " $0; if ($0 ~ /\}/) { emit(); arr = 0 }; next }
  /class [A-Za-z_]+ *\{/ { c = $0; sub(/.*class /, "", c); sub(/ *\{.*/, "", c) }
  match($0, /int(\[\])? +[A-Za-z_0-9]+ *=/) { d = substr($0, RSTART, RLENGTH); buf = substr($0, RSTART + RLENGTH)
    name = d; sub(/^int(\[\])? +/, "", name); sub(/ *=$/, "", name)
    if (d ~ /\[\]/ && buf !~ /\}/) arr = 1; else emit() }' "$1" | sort; }
r "$1" > "$2.given"; r "$2" > "$2.aapt"
bad=$(join "$2.given" "$2.aapt" | awk '$2 != $3')
[ -z "$bad" ] || { echo "aapt's R differs from the given R (pin these in src/main/res/values/public.xml):"; echo "$bad"; exit 1; }
echo "aapt R agrees with the given R on $(join "$2.given" "$2.aapt" | wc -l) names"
