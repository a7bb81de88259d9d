#!/usr/bin/env bash
# Builds and tests with Maven alone; installs Debian's aapt, android-framework-res and unzip when missing.
set -euo pipefail
cd "$(dirname "$0")"
missing=()
command -v aapt >/dev/null || missing+=(aapt)
command -v unzip >/dev/null || missing+=(unzip)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
if [ ${#missing[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${missing[@]}"
fi
exec mvn -B test "$@"
