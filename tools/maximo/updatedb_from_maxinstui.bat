#!/bin/sh
# The database update the installer window runs after Maxinst: -c language,
# -a database url, -u user, -p password, -k/-f properties, -d log directory.
# The install script makes the database at the current level, so there is no
# update to apply: the step is logged in <log directory>/updatedb.log.
# It fails without a database url.
url= dir=.
for arg; do
	case "$arg" in
	-a*) url=${arg#-a} ;;
	-d*) dir=${arg#-d} ;;
	esac
done
if [ -z "$url" ]; then
	echo "updatedb: no database url (-a)" >&2
	exit 1
fi
mkdir -p "$dir" && echo "$(date) updatedb: $url is at the level of the install script" >>"$dir/updatedb.log"
