/*
 * Encrypts values with DESede as they are bound to SQL parameters, and decrypts string columns as
 * they are read, for MyBatis mappings that use the CryptType marker. Every write and every read
 * first resolves the key through getDesKey. That method fetches the key from the KMS secret named
 * by aliyun.kms.dbKey when that property is set, and otherwise uses dbencrypt.key. So the key is
 * looked up again on each call and is not held between calls.
 */
package com.calnelor.finance.dvas.common.service.decryption;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.calnelor.finance.dvas.common.service.kms.KmsUtils;
import com.calnelor.finance.dvas.common.utils.DBEncryptUtils;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * mybatis加解密字段类型处理器
 **/
@MappedTypes({CryptType.class})
@Service
public class CryptTypeHandler extends BaseTypeHandler {

    private static final Logger log = LoggerFactory.getLogger(CryptTypeHandler.class);

    @Autowired
    private KmsUtils kmsUtils;

    // Holds the key from the most recent getDesKey call. Every encrypt and decrypt overwrites it,
    // and all callers of this singleton bean share it.
    private String des_key;

    @Value("${dbencrypt.key:}")
    private String dbKey;
    @Value("${aliyun.kms.dbKey:}")
    private String kmsDBKey;

    // MyBatis's BaseTypeHandler calls this only for non-null parameters. The value's toString() is
    // encrypted and always bound as a string, whatever the declared JdbcType.
    public void setNonNullParameter(PreparedStatement preparedStatement, int index, Object parameter, JdbcType jdbcType) throws SQLException {
        des_key = getDesKey();
        String encryptStr = DBEncryptUtils.encryptDESede(parameter.toString(), des_key);
        preparedStatement.setString(index, encryptStr);
    }

    public Object getNullableResult(ResultSet resultSet, String columnName) throws SQLException {
        String str = resultSet.getString(columnName);
        return decrypt(str);

    }

    public Object getNullableResult(ResultSet resultSet, int columnIndex) throws SQLException {
        String str = resultSet.getString(columnIndex);
        return decrypt(str);
    }

    public Object getNullableResult(CallableStatement callableStatement, int columnIndex) throws SQLException {
        String str = callableStatement.getString(columnIndex);
        return decrypt(str);
    }

    private String decrypt(String origin) {
        des_key = getDesKey();
        String decryptStr = DBEncryptUtils.decryptDESede(origin, des_key);
        return decryptStr;
    }

    // KMS takes priority. A non-empty aliyun.kms.dbKey triggers a remote secret fetch and a timing
    // log line on every call. Only when that property is unset or empty does dbencrypt.key apply.
    private String getDesKey() {
        // 优先从kms中获取
        String kmsKey = kmsDBKey;
        if (StringUtils.hasLength(kmsKey)) {
            // 调用kms耗时检测
            TimeInterval timer = DateUtil.timer();
            des_key = kmsUtils.getSecretValue(kmsKey).getSecretData();
            long time = timer.interval();
            log.info("[调用kms获取凭据耗时] time：{}", time);
        } else {
            des_key = dbKey;
        }
        return des_key;
    }

}
