#!/usr/bin/env bash
# Starts a local MariaDB for the service and its tests: installs mariadb-server when it is missing,
# then runs mariadbd on 127.0.0.1:3306 with lower_case_table_names=1 and an empty root password.
set -e
DATA_DIR="${DB_DATA_DIR:-/tmp/work-management-db}"

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
export PATH="$PATH:/usr/sbin"

answers() {
    mariadb -h 127.0.0.1 -P 3306 -u root -e 'SELECT 1' >/dev/null 2>&1
}

if answers; then
    echo "MariaDB already answers on 127.0.0.1:3306"
    exit 0
fi

if [ ! -d "$DATA_DIR/mysql" ]; then
    mkdir -p "$DATA_DIR"
    mariadb-install-db --user=root --datadir="$DATA_DIR" --auth-root-authentication-method=normal >/dev/null
fi
nohup mariadbd --user=root --datadir="$DATA_DIR" --socket="$DATA_DIR/sock" --port=3306 \
    --bind-address=127.0.0.1 --lower-case-table-names=1 >"$DATA_DIR.log" 2>&1 &

for _ in $(seq 1 60); do
    if answers; then
        echo "MariaDB started on 127.0.0.1:3306 (data in $DATA_DIR)"
        exit 0
    fi
    sleep 1
done
echo "MariaDB did not start; see $DATA_DIR.log" >&2
exit 1
