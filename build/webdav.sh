#!/usr/bin/env bash
# Local WebDAV server for the custom-server sync (WebDavActivity, sync_type 4) and its test: Debian's
# apache2 with mod_dav, mod_dav_fs and basic auth, as its own instance listening on 127.0.0.1 only,
# with a throwaway user. Run as root on Debian; running it again changes nothing that is in place.
#   WEBDAV_PORT (8088) WEBDAV_USER (day) WEBDAV_PASSWORD (day-webdav) WEBDAV_DIR (/var/lib/day-webdav)
# The app's address (c_url) is http://127.0.0.1:$WEBDAV_PORT/dav; its files land in $WEBDAV_DIR/dav/diary/.
# Stop it: /usr/sbin/apache2 -f $WEBDAV_DIR/httpd.conf -k stop
set -euo pipefail
PORT=${WEBDAV_PORT:-8088}
DAV_USER=${WEBDAV_USER:-day}
DAV_PASSWORD=${WEBDAV_PASSWORD:-day-webdav}
DIR=${WEBDAV_DIR:-/var/lib/day-webdav}
MODULES=/usr/lib/apache2/modules

if [ ! -x /usr/sbin/apache2 ] || ! command -v htpasswd >/dev/null || [ ! -f $MODULES/mod_dav_fs.so ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update
  apt-get install -y apache2 apache2-utils
  # the package's own instance (port 80, every interface) is not wanted here
  if command -v systemctl >/dev/null && systemctl is-active --quiet apache2 2>/dev/null; then
    systemctl disable --now apache2
  elif [ -f /var/run/apache2/apache2.pid ]; then
    apache2ctl stop || true
  fi
fi

mkdir -p "$DIR/dav" "$DIR/lock" "$DIR/logs"
chown www-data:www-data "$DIR/dav" "$DIR/lock"
htpasswd -bcB "$DIR/htpasswd" "$DAV_USER" "$DAV_PASSWORD" 2>/dev/null
chmod 644 "$DIR/htpasswd"

cat > "$DIR/httpd.conf.new" <<EOF
ServerRoot /etc/apache2
ServerName 127.0.0.1
Listen 127.0.0.1:$PORT
PidFile $DIR/httpd.pid
ErrorLog $DIR/logs/error.log
LogFormat "%h %u %t \"%r\" %>s %b" common
CustomLog $DIR/logs/access.log common
User www-data
Group www-data
LoadModule mpm_event_module $MODULES/mod_mpm_event.so
LoadModule authn_core_module $MODULES/mod_authn_core.so
LoadModule authn_file_module $MODULES/mod_authn_file.so
LoadModule authz_core_module $MODULES/mod_authz_core.so
LoadModule authz_user_module $MODULES/mod_authz_user.so
LoadModule auth_basic_module $MODULES/mod_auth_basic.so
LoadModule alias_module $MODULES/mod_alias.so
LoadModule dav_module $MODULES/mod_dav.so
LoadModule dav_fs_module $MODULES/mod_dav_fs.so
DavLockDB $DIR/lock/DavLock
DocumentRoot $DIR/dav
<Directory />
    Require all denied
</Directory>
Alias /dav $DIR/dav
<Directory $DIR/dav>
    Dav On
    AuthType Basic
    AuthName "day webdav"
    AuthUserFile $DIR/htpasswd
    Require valid-user
</Directory>
EOF
changed=1
cmp -s "$DIR/httpd.conf.new" "$DIR/httpd.conf" && changed=0
mv "$DIR/httpd.conf.new" "$DIR/httpd.conf"
check=$(/usr/sbin/apache2 -f "$DIR/httpd.conf" -t 2>&1) || { echo "$check" >&2; exit 1; }

if [ -f "$DIR/httpd.pid" ] && kill -0 "$(cat "$DIR/httpd.pid")" 2>/dev/null; then
  [ $changed = 1 ] && /usr/sbin/apache2 -f "$DIR/httpd.conf" -k graceful
else
  rm -f "$DIR/httpd.pid"
  /usr/sbin/apache2 -f "$DIR/httpd.conf" -k start
fi
for i in $(seq 50); do
  (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && { echo "WebDAV: http://127.0.0.1:$PORT/dav ($DAV_USER), files in $DIR/dav"; exit 0; }
  sleep 0.2
done
echo "WebDAV server did not start; see $DIR/logs/error.log" >&2
exit 1
