-- mybank: primary database (datasource "master")

CREATE TABLE IF NOT EXISTS product_white_list (
    record_id    BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    tax_num      VARCHAR(64)  NOT NULL,
    company_name VARCHAR(255),
    product_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS core_company_white_list (
    record_id    BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    provide_time DATETIME,
    tax_num      VARCHAR(64)  NOT NULL,
    company_name VARCHAR(255),
    group_name   VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS supplier_oss_file_log (
    record_id       BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    file_date       VARCHAR(8),
    file_name       VARCHAR(255),
    type            INT,
    file_deal_state INT          NOT NULL DEFAULT 0,
    create_time     DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
    create_by       VARCHAR(64),
    update_time     DATETIME
);
