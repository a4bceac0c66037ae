#!/bin/sh
# The language import the installer window runs for each file updatedb.bat
# names: -e execute, -infile the language file. English is the base language
# and its texts are in the install script, so the file is only checked to be
# readable; the import is logged in log/importlang.log.
file=
while [ $# -gt 0 ]; do
	case "$1" in
	-infile) file=$2; shift ;;
	esac
	shift
done
if [ ! -r "$file" ]; then
	echo "importlang: cannot read the language file '$file'" >&2
	exit 1
fi
mkdir -p log && echo "$(date) importlang: $file" >>log/importlang.log
