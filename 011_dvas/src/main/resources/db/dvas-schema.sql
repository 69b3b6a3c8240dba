-- Schema of the dvas database (MariaDB), run on every start: one table per entity of
-- com.calnelor.finance.dvas.entity, columns named as MyBatis-Plus maps the fields.

CREATE TABLE IF NOT EXISTS account_shareholder_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    certificate_expire_date DATE,
    certificate_number VARCHAR(255),
    certificate_type VARCHAR(255),
    company_record_id BIGINT,
    name VARCHAR(255),
    nation VARCHAR(255),
    shareholding_ratio DECIMAL(20,6),
    type INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS advance_payment_config (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_level INT,
    company_record_id BIGINT,
    product_level INT,
    product_code VARCHAR(255),
    discount_rate_type INT,
    annualized_rate DECIMAL(20,6),
    expect_payment_day INT,
    deadline_apply_day INT,
    limit_apply_times INT,
    approve_status INT,
    approve_time DATETIME,
    approve_by VARCHAR(255),
    is_delete INT,
    effective_type INT,
    effective_rule INT,
    effective_time DATETIME,
    effective_by VARCHAR(255),
    disable_time DATETIME,
    disable_by VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS advance_payment_operate_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    advance_payment_record_id BIGINT,
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agreement_history (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agreement_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    cycle INT,
    cycle_unit INT,
    delete_flag INT,
    esign_model_id VARCHAR(255),
    esign_route INT,
    file_url TEXT,
    name VARCHAR(255),
    page_number INT,
    signature_type INT,
    type INT,
    version VARCHAR(255),
    x_coordinate DECIMAL(20,2),
    y_coordinate DECIMAL(20,2)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS alarm_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    content TEXT,
    ext TEXT,
    funder_code VARCHAR(255),
    pull_time VARCHAR(255),
    status INT,
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS alarm_type_config (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ext TEXT,
    mode_type INT,
    template TEXT,
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS apply_loan_contacts_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    apply_no VARCHAR(255),
    product_id BIGINT,
    product_name VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS audit_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_id BIGINT,
    app_code VARCHAR(255),
    data_msg TEXT,
    error_msg TEXT,
    operator_msg TEXT,
    operator_name VARCHAR(255),
    status INT,
    tenant_id BIGINT,
    tenant_name VARCHAR(255),
    user_name VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS bank_call_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bank VARCHAR(255),
    company_record_id BIGINT,
    elapse_time BIGINT,
    err_msg TEXT,
    ext TEXT,
    level VARCHAR(255),
    operation_code VARCHAR(255),
    operation_name VARCHAR(255),
    req_param TEXT,
    res_body TEXT,
    ret_code VARCHAR(255),
    serial_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS bank_upload_attachment (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bank_code VARCHAR(255),
    bank_name VARCHAR(255),
    ext TEXT,
    file_id BIGINT,
    file_name VARCHAR(255),
    file_size BIGINT,
    file_status INT,
    file_url TEXT,
    mortgage_record_id BIGINT,
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS center_consumer_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    consumer_name VARCHAR(255),
    tax_num VARCHAR(255),
    tenant_code VARCHAR(255),
    tenant_record_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS common_area (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    district VARCHAR(255),
    level INT,
    parent_code VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS common_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(255),
    name VARCHAR(255),
    type INT,
    level INT,
    parent_code VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    active_status INT DEFAULT 0,
    company_info TEXT,
    company_record_id BIGINT,
    ext TEXT,
    gsxt_status INT,
    gsxt_sync_time DATETIME,
    name VARCHAR(255),
    service_status INT DEFAULT 0,
    status INT,
    tax_num VARCHAR(255),
    tenant_record_id BIGINT,
    third_service_info TEXT,
    vat_status INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_registered_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    address VARCHAR(255),
    auth_route INT,
    auth_status INT,
    bank_name VARCHAR(255),
    bank_no VARCHAR(255),
    business_scope TEXT,
    city_code VARCHAR(255),
    company_record_id BIGINT,
    company_union_id VARCHAR(255),
    corp_name VARCHAR(255),
    corp_type INT,
    credit_code VARCHAR(255),
    district_code VARCHAR(255),
    economic_comp VARCHAR(255),
    ext TEXT,
    industry VARCHAR(255),
    listed_flag INT,
    net_asset VARCHAR(255),
    off_date DATETIME,
    operating_income VARCHAR(255),
    product_record_id BIGINT,
    province_code VARCHAR(255),
    pub_account_no VARCHAR(255),
    reg_capi VARCHAR(255),
    reg_phone VARCHAR(255),
    scale_type INT,
    sigin_id_no VARCHAR(255),
    sigin_mobile VARCHAR(255),
    sigin_name VARCHAR(255),
    signer_union_id VARCHAR(255),
    start_date DATETIME,
    total_assets VARCHAR(255),
    town_code VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS data_sub_rule (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    data_sub_rule TEXT,
    data_sub_status INT,
    funder_record_id BIGINT,
    pull_api_url TEXT,
    status INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS data_trans_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    funder_record_id BIGINT,
    tax_num VARCHAR(255),
    pull_api VARCHAR(255),
    pull_data TEXT,
    pull_status INT,
    pull_mark INT,
    create_time DATETIME,
    create_by VARCHAR(255),
    ext TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS enterprise_review_config (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_name VARCHAR(255),
    company_record_id BIGINT,
    config_level INT,
    is_delete INT,
    operator_account_id BIGINT,
    operator_email VARCHAR(255),
    operator_level INT,
    operator_mobile VARCHAR(255),
    operator_no VARCHAR(255),
    operator_user_code VARCHAR(255),
    operator_user_name VARCHAR(255),
    tax_num VARCHAR(255),
    tenant_code VARCHAR(255),
    tenant_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS funder_account_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_flag INT,
    acti_dead_line DATE,
    agreement_number VARCHAR(255),
    amount DECIMAL(20,2),
    company_record_id BIGINT,
    cust_no VARCHAR(255),
    e_acct_name VARCHAR(255),
    e_acct_no VARCHAR(255),
    loan_record_id BIGINT,
    operator_id VARCHAR(255),
    repayment_acct_no VARCHAR(255),
    route_flag INT,
    sub_branch_name VARCHAR(255),
    sub_branch_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS funder_data_sub (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    funder_record_id BIGINT,
    company_record_id BIGINT,
    tax_num VARCHAR(255),
    rule_record_id BIGINT,
    sub_agreement_no VARCHAR(255),
    end_time DATETIME,
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255),
    sync_time DATETIME,
    ext TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS funder_data_sub_sync_status (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    invoice_type VARCHAR(255),
    service_type VARCHAR(255),
    handle_time DATETIME,
    handle_flag VARCHAR(255),
    ext TEXT,
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS funder_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    file_secret_key VARCHAR(255),
    funder_code VARCHAR(255),
    funder_name VARCHAR(255),
    status INT,
    tenant_code VARCHAR(255),
    tenant_id VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    tax_num VARCHAR(255),
    tenant_record_id BIGINT,
    product_record_id BIGINT,
    product_name VARCHAR(255),
    step INT,
    status INT,
    fail_cause TEXT,
    contract_no VARCHAR(255),
    contract_data_url TEXT,
    finance_apply_no VARCHAR(255),
    credit_apply_no VARCHAR(255),
    pre_min_credit VARCHAR(255),
    pre_max_credit VARCHAR(255),
    audit_credit VARCHAR(255),
    finance_amount VARCHAR(255),
    apply_credit VARCHAR(255),
    invitation_code VARCHAR(255),
    duration INT,
    repayment_type VARCHAR(255),
    loan_bank_account VARCHAR(255),
    amount_start_date DATE,
    amount_end_date DATE,
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255),
    ext TEXT,
    sync_date DATE,
    -- a new loan starts at LoanContractStatusEnum.INIT_CONTRACT (0); its inserts leave it unset
    contract_status INT DEFAULT 0,
    exec_rate DECIMAL(20,6),
    loan_bank_name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_agreement (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    agreement_code VARCHAR(255),
    agreement_id BIGINT,
    agreement_name VARCHAR(255),
    agreement_url TEXT,
    agreement_version VARCHAR(255),
    end_time DATETIME,
    ext TEXT,
    loan_applay_record_id BIGINT,
    loan_record_id BIGINT,
    start_time DATETIME,
    status INT,
    create_by VARCHAR(255),
    -- the signing's inserts leave the times unset; the contract job reads the agreements of the
    -- last two hours by update_time
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_by VARCHAR(255),
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    loan_record_id BIGINT,
    company_record_id BIGINT,
    funder_record_id BIGINT,
    account_status INT,
    transact_type INT,
    finance_type INT,
    receiptor_type INT,
    ext TEXT,
    create_time DATETIME,
    create_by VARCHAR(255),
    loan_receiptor_info TEXT,
    update_time DATETIME,
    update_by VARCHAR(255),
    product_process_record_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply_attachment (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    file_id BIGINT,
    file_name VARCHAR(255),
    file_url TEXT,
    loan_apply_record_id BIGINT,
    status INT,
    type_code VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_status INT,
    description TEXT,
    ext TEXT,
    loan_record_id BIGINT,
    request_data TEXT,
    response_data TEXT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply_user (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    certificate_no VARCHAR(255),
    certificate_time VARCHAR(255),
    certificate_type VARCHAR(255),
    loan_apply_record_id BIGINT,
    loan_record_id BIGINT,
    mobile VARCHAR(255),
    name VARCHAR(255),
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_operation_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    loan_record_id BIGINT,
    step INT,
    status INT,
    request_data TEXT,
    response_data TEXT,
    fail_cause VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_receiptor_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_sign (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    had_sign INT DEFAULT 0,
    loan_record_id BIGINT,
    next_sign_card_no VARCHAR(255),
    sign_card_no VARCHAR(255),
    sign_name VARCHAR(255),
    sign_phone VARCHAR(255),
    sign_type VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    actual_amount DECIMAL(20,2),
    advance_payment_id BIGINT,
    amount DECIMAL(20,2),
    apply_by VARCHAR(255),
    apply_time DATETIME,
    approve_by VARCHAR(255),
    approve_time DATETIME,
    assert_no VARCHAR(255),
    batch_code VARCHAR(255),
    company_record_id BIGINT,
    confirmation_id BIGINT,
    -- a new receivable waits for the core enterprise's payment confirmation (0), which confirmSign
    -- looks for; its inserts leave it unset
    confirmation_status INT DEFAULT 0,
    confirmation_url TEXT,
    delete_flag INT DEFAULT 0,
    delete_reason TEXT,
    funder_record_id BIGINT,
    loan_record_id BIGINT,
    pay_date DATETIME,
    product_code VARCHAR(255),
    purchaser_name VARCHAR(255),
    purchaser_tax_no VARCHAR(255),
    settlement_amount DECIMAL(20,2),
    settlement_id VARCHAR(255),
    settlement_no VARCHAR(255),
    status INT DEFAULT 0,
    tenant_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_agreement (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    agreement_code VARCHAR(255),
    agreement_id BIGINT,
    agreement_name VARCHAR(255),
    agreement_serial_no VARCHAR(255),
    agreement_url TEXT,
    agreement_version VARCHAR(255),
    company_record_id BIGINT,
    mortgage_record_id BIGINT,
    sigin_tenant_id BIGINT,
    sigin_user_id BIGINT,
    status INT,
    template_date VARCHAR(255),
    template_id BIGINT,
    template_status INT,
    template_url TEXT,
    trans_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_attachment (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ext TEXT,
    file_id BIGINT,
    file_name VARCHAR(255),
    file_url TEXT,
    invoice_code VARCHAR(255),
    invoice_no VARCHAR(255),
    invoice_record_id VARCHAR(255),
    settlement_id VARCHAR(255),
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_attachment_temp (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_invoice_record (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    amount DECIMAL(20,2),
    amount_without_tax DECIMAL(20,2),
    available_amount DECIMAL(20,2),
    check_code VARCHAR(255),
    image_url TEXT,
    invoice_code VARCHAR(255),
    invoice_count INT,
    invoice_name VARCHAR(255),
    invoice_no VARCHAR(255),
    invoice_record_id VARCHAR(255),
    invoice_type VARCHAR(255),
    paper_drew_date VARCHAR(255),
    purchaser_name VARCHAR(255),
    seller_name VARCHAR(255),
    settlement_id VARCHAR(255),
    settlement_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_invoice_relation (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    invoice_code VARCHAR(255),
    invoice_no VARCHAR(255),
    invoice_record_id VARCHAR(255),
    mortgage_record_id BIGINT,
    occupy_amount DECIMAL(20,2),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_loan_record (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    actual_loan_amount DECIMAL(20,2),
    amount DECIMAL(20,2),
    finance_ratio INT,
    mortgage_record_id BIGINT,
    response_data TEXT,
    status INT,
    trade_no VARCHAR(255),
    create_by BIGINT,
    create_time DATETIME,
    update_by BIGINT,
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_operation_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    fail_cause TEXT,
    mortgage_record_id BIGINT,
    operate_content TEXT,
    status INT,
    trans_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_repayment_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    funder_record_id BIGINT,
    member_id VARCHAR(255),
    company_name VARCHAR(255),
    bank_loan_id VARCHAR(255),
    repayment_id VARCHAR(255),
    apply_id VARCHAR(255),
    loan_amt DECIMAL(20,2),
    loan_amount_left DECIMAL(20,2),
    is_repayment_all INT,
    repayment_date DATE,
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_repayment_plan (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    mortgage_record_id BIGINT,
    mortgage_loan_record_id BIGINT,
    number VARCHAR(255),
    cust_no VARCHAR(255),
    drawdown_account VARCHAR(255),
    prinLiq_acct VARCHAR(255),
    value_date DATE,
    maturity DATE,
    current_rate VARCHAR(255),
    disp_date DATE,
    amt DECIMAL(20,2),
    principal DECIMAL(20,2),
    interest DECIMAL(20,2),
    commis DECIMAL(20,2),
    fee DECIMAL(20,2),
    chg DECIMAL(20,2),
    running_bal DECIMAL(20,2),
    update_time DATETIME,
    update_by VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    ext TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_trans_bank_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    mortgage_record_id BIGINT,
    request_msg TEXT,
    response_msg TEXT,
    status INT,
    trans_no VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_trans_relation (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    mortgage_record_id BIGINT,
    trans_no VARCHAR(255),
    trans_amount DECIMAL(20,2),
    trans_type INT,
    pay_date DATETIME,
    apply_pay_date DATETIME,
    actual_repayment_date DATETIME,
    apply_pay_amount DECIMAL(20,2),
    apply_pay_fee DECIMAL(20,2),
    actual_pay_date DATETIME,
    actual_amount DECIMAL(20,2),
    actual_fee DECIMAL(20,2),
    ext TEXT,
    update_time DATETIME,
    update_by VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    settlement_no VARCHAR(255),
    settlement_id VARCHAR(255),
    status_ext INT,
    reason TEXT,
    expire_status INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS mortgage_zd_check_dup_file (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    file_id BIGINT,
    file_name VARCHAR(255),
    file_url TEXT,
    is_delete INT,
    mortgage_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS msg_template (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    msg_template_content TEXT,
    msg_title VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS non_working_day (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    day VARCHAR(255),
    status INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS notice_center_ref (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    center_record_id BIGINT,
    notice_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS open_account_sh (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS platform_notice (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    content TEXT,
    cycle_end_date DATETIME,
    cycle_start_date DATETIME,
    cycle_status INT,
    inform VARCHAR(255),
    issue_status INT,
    specific_status INT,
    title VARCHAR(255),
    type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    product_code VARCHAR(255),
    introduction TEXT,
    description TEXT,
    introduct_image_url TEXT,
    ad_image_url TEXT,
    funder_name VARCHAR(255),
    funder_record_id BIGINT,
    bus_mode_record_id INT,
    center_consumer_record_id BIGINT,
    status INT,
    min_amount DECIMAL(20,2),
    max_amount DECIMAL(20,2),
    rule_record_id BIGINT,
    rate DECIMAL(20,6),
    agreement_url TEXT,
    detail TEXT,
    top_flag INT,
    mortgage_flag INT,
    applay_all_comp_flag INT,
    applay_all_area_flag INT,
    recommend_flag INT,
    public_flag INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME,
    ext TEXT,
    third_party_id VARCHAR(255),
    is_audit INT,
    delete_flag INT,
    publish_module_record_id BIGINT,
    publish_module_detail TEXT,
    banner_recommend_flag INT,
    advance_flag INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_agreement_ref (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    agreement_record_id BIGINT,
    product_record_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_credit_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    funder_record_id BIGINT,
    product_record_id BIGINT,
    center_consumer_record_id BIGINT,
    agreement_no VARCHAR(255),
    agreement_status INT,
    total_credit DECIMAL(20,2),
    used_credit DECIMAL(20,2),
    finance_ratio INT,
    single_limit DECIMAL(20,2),
    currency VARCHAR(255),
    max_pay_tenor INT,
    max_grace_period INT,
    credit_start_date DATETIME,
    credit_end_date DATETIME,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    upDate_time DATETIME,
    ext TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_credit_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_record_id BIGINT,
    credit_change_amount DECIMAL(20,2),
    credit_before DECIMAL(20,2),
    credit_after DECIMAL(20,2),
    mortgage_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_info_ref (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    info_record_id BIGINT,
    product_record_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_process (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    process_name VARCHAR(255),
    process_type INT,
    product_record_id BIGINT,
    sort INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_tag (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_record_id BIGINT,
    tag_name VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS product_white_list (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_name VARCHAR(255),
    company_record_id BIGINT,
    -- the white-list inserts leave the delete flag and creation time unset; the queries read delete_flag = 0
    delete_flag INT DEFAULT 0,
    product_code VARCHAR(255),
    status INT,
    tax_num VARCHAR(255),
    tenant_record_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS publish_module (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    background_url TEXT,
    color VARCHAR(255),
    delete_flag INT,
    name VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS refund_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    loan_record_id BIGINT,
    company_record_id BIGINT,
    refund_plan_record_id BIGINT,
    repay_period INT,
    refund_payment_type VARCHAR(255),
    repayment_date DATE,
    lns_rollover_status VARCHAR(255),
    lns_rollover_rate VARCHAR(255),
    lns_rollover_amount VARCHAR(255),
    lns_overdue_days VARCHAR(255),
    lns_overdue_amount VARCHAR(255),
    lns_paid_amount VARCHAR(255),
    lns_rec_prin VARCHAR(255),
    lns_rec_int VARCHAR(255),
    lns_rec_fee VARCHAR(255),
    lns_rec_defInt VARCHAR(255),
    pre_pay_penalty VARCHAR(255),
    refund_full_data TEXT,
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255),
    ext TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS refund_plan (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    consumer_name VARCHAR(255),
    loan_record_id BIGINT,
    refund_amount DECIMAL(20,2),
    repay_amount DECIMAL(20,2),
    repay_date DATE,
    repay_period INT,
    status INT,
    status_description TEXT,
    total_period INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS status_notice_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    funder_record_id BIGINT,
    notice_type INT,
    request_body TEXT,
    response_body TEXT,
    tax_num VARCHAR(255),
    url TEXT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS supplier_base_data (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    inner_grade VARCHAR(255),
    cooperate_years VARCHAR(255),
    turnover_months VARCHAR(255),
    last_sale_income DECIMAL(20,2),
    order_delivery_rate DECIMAL(20,6),
    customer_profibility DECIMAL(20,2),
    recommended_credit_limit DECIMAL(20,2),
    wait_pay_amounts VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS supplier_finance_apply (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    serial_no VARCHAR(255),
    finance_apply_code VARCHAR(255),
    pre_apply_code VARCHAR(255),
    access_approval_code VARCHAR(255),
    core_corp_no VARCHAR(255),
    core_corp_name VARCHAR(255),
    core_corp_cert_no VARCHAR(255),
    supplier_name VARCHAR(255),
    currency_type VARCHAR(255),
    loan_account VARCHAR(255),
    in_account VARCHAR(255),
    finance_amount DECIMAL(20,2),
    real_amount DECIMAL(20,2),
    business_type_code VARCHAR(255),
    business_type_name VARCHAR(255),
    loan_date VARCHAR(255),
    start_date VARCHAR(255),
    end_date VARCHAR(255),
    apply_status VARCHAR(255),
    apply_status_desc TEXT,
    lending_status VARCHAR(255),
    reject_reason TEXT,
    business_info TEXT,
    ext_field TEXT,
    send_time VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS supplier_finance_repayment (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    apply_date VARCHAR(255),
    send_time VARCHAR(255),
    finance_apply_code VARCHAR(255),
    core_corp_no VARCHAR(255),
    core_corp_name VARCHAR(255),
    supplier_name VARCHAR(255),
    currency_type VARCHAR(255),
    finance_amount DECIMAL(20,2),
    repayment_date VARCHAR(255),
    repayment_amount DECIMAL(20,2),
    repayment_principal DECIMAL(20,2),
    repayment_interest DECIMAL(20,2),
    had_pay_fee DECIMAL(20,2),
    un_pay_fee DECIMAL(20,2),
    pay_fee_status INT,
    order_id VARCHAR(255),
    financing_balance DECIMAL(20,2),
    serial_no VARCHAR(255),
    business_info TEXT,
    ext_field TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS supplier_formal_credit (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    loan_record_id BIGINT,
    serial_no VARCHAR(255),
    core_corp_no VARCHAR(255),
    access_approval_code VARCHAR(255),
    ext_field TEXT,
    tax_num VARCHAR(255),
    supplier_name VARCHAR(255),
    finance_apply_code VARCHAR(255),
    formal_credit_limit VARCHAR(255),
    formal_exposure_limit VARCHAR(255),
    formal_available_exposure_limit VARCHAR(255),
    formal_limit_start_date DATETIME,
    formal_limit_end_date DATETIME,
    ret_bank_acct VARCHAR(255),
    ret_bank_acct_name VARCHAR(255),
    ret_bank_acct_bank_no VARCHAR(255),
    ret_bank_acct_bank_name VARCHAR(255),
    apply_status INT,
    apply_status_desc TEXT,
    business_info TEXT,
    reject_reason TEXT,
    send_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS supplier_pre_credit (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    loan_record_id BIGINT,
    tax_num VARCHAR(255),
    core_corp_cert_no VARCHAR(255),
    core_corp_name VARCHAR(255),
    supplier_name VARCHAR(255),
    pre_apply_code VARCHAR(255),
    finance_apply_code VARCHAR(255),
    currency_type VARCHAR(255),
    pre_credit_limit VARCHAR(255),
    pre_exposure_limit VARCHAR(255),
    pre_available_exposure_limit VARCHAR(255),
    pre_start_date DATETIME,
    pre_end_date DATETIME,
    aprvl_result VARCHAR(255),
    aprvr_time DATETIME,
    apply_status INT,
    apply_status_desc TEXT,
    apply_date DATETIME,
    reject_reason TEXT,
    ext_field TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS trans_invoice_relation (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    amount DECIMAL(20,2),
    invoice_code VARCHAR(255),
    invoice_no VARCHAR(255),
    invoice_record_id VARCHAR(255),
    invoice_use_amount DECIMAL(20,2),
    is_delete INT,
    trans_no VARCHAR(255),
    trans_type INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_guide_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_id BIGINT,
    guide_flag INT,
    type VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_platform_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_id BIGINT,
    platform_flag INT,
    platform_notice_id BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_product_relation (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_record_id BIGINT,
    role_code BIGINT,
    tenant_record_id BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS withdraw (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    current_amount DECIMAL(20,2),
    funder_record_id BIGINT,
    withdraw_amount DECIMAL(20,2),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS withdraw_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    account_no VARCHAR(255),
    amount DECIMAL(20,2),
    company_record_id BIGINT,
    funder_record_id BIGINT,
    status INT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS credit (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    assert_report_url TEXT,
    available_card_amount DECIMAL(20,2),
    card_amount DECIMAL(20,2),
    company_name VARCHAR(255),
    end_time DATETIME,
    pre_card_amount DECIMAL(20,2),
    product_code VARCHAR(255),
    product_name VARCHAR(255),
    register_status VARCHAR(255),
    register_status_desc TEXT,
    start_time DATETIME,
    tax_num VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply_lending (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    company_name VARCHAR(255),
    credit_no VARCHAR(255),
    product_code VARCHAR(255),
    product_name VARCHAR(255),
    credit_type VARCHAR(255),
    proposer_name VARCHAR(255),
    proposer_phone VARCHAR(255),
    card_type VARCHAR(255),
    card_no VARCHAR(255),
    reason TEXT,
    busi_group_code VARCHAR(255),
    loan_Apply_No VARCHAR(255),
    out_Apply_No VARCHAR(255),
    lending_status VARCHAR(255),
    amount VARCHAR(255),
    start_date VARCHAR(255),
    loan_end_date VARCHAR(255),
    repay_way VARCHAR(255),
    recv_acc VARCHAR(255),
    repay_aame VARCHAR(255),
    repay_acc VARCHAR(255),
    repay_bank_name VARCHAR(255),
    repay_ABISNo VARCHAR(255),
    exec_rate VARCHAR(255),
    interest VARCHAR(255),
    fact_fee_rate VARCHAR(255),
    fact_fee VARCHAR(255),
    platform_rate VARCHAR(255),
    platform_fee VARCHAR(255),
    msg TEXT,
    contno VARCHAR(255),
    szAr_seq_num VARCHAR(255),
    jrn_no VARCHAR(255),
    vchno VARCHAR(255),
    related_credence VARCHAR(255),
    business_no VARCHAR(255),
    source_code VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS loan_apply_repay (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    tax_num VARCHAR(255),
    credit_no VARCHAR(255),
    product_id VARCHAR(255),
    busi_group_code VARCHAR(255),
    loan_Apply_No VARCHAR(255),
    out_Apply_No VARCHAR(255),
    period VARCHAR(255),
    repay_status VARCHAR(255),
    play_principal_amt VARCHAR(255),
    repay_date VARCHAR(255),
    actual_repay_date VARCHAR(255),
    capital_amt VARCHAR(255),
    interest_amt VARCHAR(255),
    repay_amt VARCHAR(255),
    actual_principal_amt VARCHAR(255),
    repay_interest_amt VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_branch (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    name VARCHAR(255),
    oper_info_name VARCHAR(255),
    oper_info_third_no VARCHAR(255),
    status VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_call_log (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    current_version BIGINT,
    data_source_type INT,
    elapse_time BIGINT,
    operation_code VARCHAR(255),
    operation_name VARCHAR(255),
    req_param TEXT,
    res_body TEXT,
    ret_code VARCHAR(255),
    tax_num VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_change_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    tax_num VARCHAR(255),
    project_name VARCHAR(255),
    before_list TEXT,
    after_list TEXT,
    before_info_list TEXT,
    after_info_list TEXT,
    change_date DATETIME,
    data_source_type INT,
    version BIGINT,
    ext TEXT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_contact_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    contact_number VARCHAR(255),
    credit_code VARCHAR(255),
    data_source_type INT,
    ext TEXT,
    name VARCHAR(255),
    no VARCHAR(255),
    oper_name VARCHAR(255),
    province VARCHAR(255),
    regist_capi VARCHAR(255),
    start_date DATETIME,
    status VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    updated_date DATETIME,
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_detail_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    address VARCHAR(255),
    belong_org VARCHAR(255),
    check_date VARCHAR(255),
    company_record_id BIGINT,
    credit_code VARCHAR(255),
    data_source_type INT,
    econ_kind VARCHAR(255),
    end_date VARCHAR(255),
    ent_type VARCHAR(255),
    ext TEXT,
    is_on_stock VARCHAR(255),
    name VARCHAR(255),
    no VARCHAR(255),
    oper_name VARCHAR(255),
    org_no VARCHAR(255),
    original_name TEXT,
    province VARCHAR(255),
    rec_cap VARCHAR(255),
    regist_capi VARCHAR(255),
    scope TEXT,
    start_date VARCHAR(255),
    status VARCHAR(255),
    stock_number VARCHAR(255),
    stock_type VARCHAR(255),
    tax_num VARCHAR(255),
    team_end VARCHAR(255),
    term_start VARCHAR(255),
    third_no VARCHAR(255),
    updated_date VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_employee_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    job VARCHAR(255),
    name VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_equity_through (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    category INT,
    company_record_id BIGINT,
    count INT,
    data_source_type INT,
    ext TEXT,
    funded_ratio VARCHAR(255),
    grade INT,
    in_parent_actual_radio VARCHAR(255),
    name VARCHAR(255),
    short_status VARCHAR(255),
    should_capi VARCHAR(255),
    stock_right_num VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_exception (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    add_date DATETIME,
    add_reason TEXT,
    company_record_id BIGINT,
    data_source_type INT,
    decision_office VARCHAR(255),
    ext TEXT,
    remove_date DATETIME,
    remove_decision_office VARCHAR(255),
    romove_reason TEXT,
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_judgment_doc (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    amount VARCHAR(255),
    case_name VARCHAR(255),
    case_no VARCHAR(255),
    case_reason TEXT,
    case_reason_type VARCHAR(255),
    case_role VARCHAR(255),
    case_type VARCHAR(255),
    company_record_id BIGINT,
    court VARCHAR(255),
    court_level INT,
    court_month VARCHAR(255),
    court_year VARCHAR(255),
    data_source_type INT,
    ext TEXT,
    id VARCHAR(255),
    is_defendant VARCHAR(255),
    is_prosecutor VARCHAR(255),
    submit_date DATETIME,
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    update_date DATETIME,
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_overview_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    address VARCHAR(255),
    area VARCHAR(255),
    belong_org VARCHAR(255),
    branches TEXT,
    change_records TEXT,
    check_date DATETIME,
    company_products TEXT,
    company_record_id BIGINT,
    company_tax_credit_items TEXT,
    contact_info TEXT,
    credit_code VARCHAR(255),
    data_source_type INT,
    econ_kind VARCHAR(255),
    econ_kind_code_list TEXT,
    employees TEXT,
    end_date DATETIME,
    english_name VARCHAR(255),
    ent_type VARCHAR(255),
    exceptions TEXT,
    ext TEXT,
    image_url TEXT,
    industry VARCHAR(255),
    insured_count VARCHAR(255),
    is_on_stock VARCHAR(255),
    liquidation TEXT,
    name VARCHAR(255),
    no VARCHAR(255),
    oper_name VARCHAR(255),
    original_name TEXT,
    partners TEXT,
    penalty TEXT,
    penalty_credit_china TEXT,
    permission_eci_info TEXT,
    permission_info TEXT,
    person_scope TEXT,
    pledge TEXT,
    province VARCHAR(255),
    rec_cap VARCHAR(255),
    regist_capi VARCHAR(255),
    scope TEXT,
    shi_xin_items TEXT,
    spot_check TEXT,
    start_date DATETIME,
    status VARCHAR(255),
    stock_number VARCHAR(255),
    stock_type VARCHAR(255),
    tag_list TEXT,
    tax_num VARCHAR(255),
    team_end DATETIME,
    term_start DATETIME,
    third_no VARCHAR(255),
    updated_date VARCHAR(255),
    version BIGINT,
    zhi_xing_items TEXT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_partner (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    shoud_date DATETIME,
    should_capi VARCHAR(255),
    stock_name VARCHAR(255),
    stock_percent VARCHAR(255),
    stock_type VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_tax_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    level VARCHAR(255),
    name VARCHAR(255),
    org VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    version BIGINT,
    year VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_tax_owe_detail_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    addr VARCHAR(255),
    balance VARCHAR(255),
    category VARCHAR(255),
    company_name VARCHAR(255),
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    id VARCHAR(255),
    identify_no VARCHAR(255),
    id_no VARCHAR(255),
    issued_by VARCHAR(255),
    new_bal VARCHAR(255),
    oper_name VARCHAR(255),
    oper_third_no VARCHAR(255),
    publish_date DATETIME,
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    type VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_tax_owe_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    amount VARCHAR(255),
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    id VARCHAR(255),
    issued_by VARCHAR(255),
    new_amount VARCHAR(255),
    publish_date VARCHAR(255),
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    title VARCHAR(255),
    version BIGINT,
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS company_web_site (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bei_an VARCHAR(255),
    company_name VARCHAR(255),
    company_record_id BIGINT,
    data_source_type INT,
    ext TEXT,
    home_site VARCHAR(255),
    status INT,
    tax_num VARCHAR(255),
    third_no VARCHAR(255),
    title VARCHAR(255),
    type_name VARCHAR(255),
    version BIGINT,
    yu_ming VARCHAR(255),
    create_by VARCHAR(255),
    create_time DATETIME,
    update_by VARCHAR(255),
    update_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS financial_statements (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    zqlxBj VARCHAR(255),
    bqje VARCHAR(255),
    ssqq VARCHAR(255),
    xgrq VARCHAR(255),
    lrrq VARCHAR(255),
    hxh VARCHAR(255),
    sbrq VARCHAR(255),
    sqje VARCHAR(255),
    uuid VARCHAR(255),
    ssqz VARCHAR(255),
    hmc VARCHAR(255),
    zlbscjuuid VARCHAR(255),
    type INT,
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_deduction (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_free (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    fddbrxm VARCHAR(255),
    dhhm VARCHAR(255),
    nsrmc VARCHAR(255),
    zcdz VARCHAR(255),
    djzclxmc VARCHAR(255),
    skssqq VARCHAR(255),
    khyhzh VARCHAR(255),
    sbuuid VARCHAR(255),
    nsrsbh VARCHAR(255),
    skssqz VARCHAR(255),
    hymc VARCHAR(255),
    scjydz VARCHAR(255),
    jedw VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_report_info (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    uuid VARCHAR(255),
    sbuuid VARCHAR(255),
    ewblxh VARCHAR(255),
    lmc VARCHAR(255),
    asysljsxse VARCHAR(255),
    yshwxse VARCHAR(255),
    yslwxse VARCHAR(255),
    syslNsjctzxse VARCHAR(255),
    ajybfjsxse VARCHAR(255),
    jybfNsjctzxse VARCHAR(255),
    mdtbfckxse VARCHAR(255),
    msxse VARCHAR(255),
    mshwxse VARCHAR(255),
    mslwxse VARCHAR(255),
    xxse VARCHAR(255),
    jxse VARCHAR(255),
    sqldse VARCHAR(255),
    jxsezc VARCHAR(255),
    mdtytse VARCHAR(255),
    syslNsjcybjse VARCHAR(255),
    ydksehj VARCHAR(255),
    sjdkse VARCHAR(255),
    ynse VARCHAR(255),
    qmldse VARCHAR(255),
    jybfYnse VARCHAR(255),
    jybfNsjcybjse VARCHAR(255),
    ynsejze VARCHAR(255),
    ynsehj VARCHAR(255),
    qcwjse VARCHAR(255),
    ssckkjzyjkstse VARCHAR(255),
    bqyjse VARCHAR(255),
    fcyjse VARCHAR(255),
    ckkjzyjksyjse VARCHAR(255),
    bqjnsqynse VARCHAR(255),
    bqjnqjse VARCHAR(255),
    qmwjse VARCHAR(255),
    qmwjseQjse VARCHAR(255),
    bqybtse VARCHAR(255),
    jzjtsjtse VARCHAR(255),
    qcwjcbse VARCHAR(255),
    bqrkcbse VARCHAR(255),
    qmwjcbse VARCHAR(255),
    nsrsbh VARCHAR(255),
    skssqq VARCHAR(255),
    skssqz VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_row1 (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    company_record_id BIGINT,
    sbuuid VARCHAR(255),
    uuid VARCHAR(255),
    ewbhxh VARCHAR(255),
    hmc VARCHAR(255),
    kjskzzszyfpXse VARCHAR(255),
    kjskzzszyfpXxynse VARCHAR(255),
    kjqtfpXse VARCHAR(255),
    kjqtfpXxynse VARCHAR(255),
    wkjfpXse VARCHAR(255),
    wkjfpXxynse VARCHAR(255),
    nsjctzdxse VARCHAR(255),
    nsjctzXxynse VARCHAR(255),
    xse VARCHAR(255),
    hjXxynse VARCHAR(255),
    jshj VARCHAR(255),
    ysfwkcxmbqsjkcje VARCHAR(255),
    kchHsmsxse VARCHAR(255),
    kchXxynse VARCHAR(255),
    nsrsbh VARCHAR(255),
    skssqq VARCHAR(255),
    skssqz VARCHAR(255),
    create_time DATETIME,
    create_by VARCHAR(255),
    update_time DATETIME,
    update_by VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_row2 (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_row3 (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS tax_declaration_row4 (
    record_id BIGINT AUTO_INCREMENT PRIMARY KEY
) DEFAULT CHARSET = utf8mb4;

-- The funders that the code names by record id (FunderDataSubServiceImpl pushes platform id "1"
-- through the CreditEase interface, "2" as Tuhu, creditease.fundId is 1; FunderNameEnum names 3 as
-- the Shanghai bank, whose products the mortgage sync pushes): kept on every start.
INSERT IGNORE INTO funder_info (record_id, funder_code, funder_name, status, tenant_code) VALUES
    (1, 'CE', '示例资金方一', 1, 'YX'),
    (2, 'TUHU', '示例资金方二', 1, 'THYC'),
    (3, 'SHYH', '上海银行', 1, 'shbank');

-- The alarm texts, one per AlarmTypeEnum type (AlarmHandlerAspect fills in {funderName} and
-- {companyName}): kept on every start.
INSERT IGNORE INTO alarm_type_config (record_id, type, template, create_by) VALUES
    (1, 1, '{funderName}：{companyName}底账服务异常', 'sys'),
    (2, 2, '{funderName}：{companyName}VAT服务开通异常', 'sys'),
    (3, 3, '{funderName}：{companyName}终端激活异常', 'sys'),
    (4, 4, '{funderName}：{companyName}客户端在线异常', 'sys'),
    (5, 5, '{funderName}：{companyName}发票抽取进度异常', 'sys'),
    (6, 6, '{funderName}：{companyName}工商获取异常', 'sys'),
    (7, 7, '{funderName}：{companyName}BI报告生成异常', 'sys'),
    (8, 8, '{funderName}：{companyName}发票数据异常', 'sys'),
    (9, 9, '{funderName}：{companyName}数据推送失败', 'sys'),
    (10, 10, '{funderName}：{companyName}数据增量同步状态异常', 'sys');

-- The province names that QccRepository puts in place of Qichacha's province codes (common_info
-- code provinceCode, type qcc.commonType): none, so a company keeps its province code.
INSERT INTO common_info (code, name, type, level)
    SELECT 'provinceCode', '{"Result":[]}', 1, 1 FROM DUAL
    WHERE NOT EXISTS (SELECT 1 FROM common_info WHERE code = 'provinceCode' AND type = 1);
