rem The language files imported after the database update, one
rem "call importlang" line each; the installer window reads these lines.
call importlang -e -infile en/maxdemo.sql
