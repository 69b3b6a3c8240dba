-- mybank: the sharded invoice tables (datasource "m1", through ShardingSphere:
-- supplier_invoice_detail is created as supplier_invoice_detail_1.._50, supplier_invoice_sum as _1.._10);
-- product_white_list is the primary's table of schema.sql, in the same form

CREATE TABLE IF NOT EXISTS supplier_invoice_detail (
    record_id         VARCHAR(64)    NOT NULL PRIMARY KEY,
    tax_num           VARCHAR(64)    NOT NULL,
    invoice_no        VARCHAR(64),
    invoice_code      VARCHAR(64),
    draw_date         VARCHAR(10),
    amount            DECIMAL(20, 4),
    amount_tax        DECIMAL(20, 4),
    purchaser_name    VARCHAR(255),
    purchaser_tax_num VARCHAR(64),
    create_time       DATETIME(3),
    create_by         VARCHAR(64),
    update_time       DATETIME(3),
    update_by         VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS supplier_invoice_sum (
    record_id   VARCHAR(64)    NOT NULL PRIMARY KEY,
    tax_num     VARCHAR(64)    NOT NULL,
    year        VARCHAR(4),
    month       VARCHAR(2),
    amount      DECIMAL(20, 4),
    num         BIGINT,
    create_time DATETIME(3),
    create_by   VARCHAR(64),
    update_time DATETIME(3),
    update_by   VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS supplier_invoice_invoke_log (
    record_id    BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    channel_code VARCHAR(64),
    tax_num      VARCHAR(64),
    white_exists INT,
    name         VARCHAR(255),
    create_time  DATETIME,
    create_by    VARCHAR(64),
    update_time  DATETIME,
    update_by    VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS product_white_list (
    record_id    BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    tax_num      VARCHAR(64)  NOT NULL,
    company_name VARCHAR(255),
    product_code VARCHAR(64)
);
