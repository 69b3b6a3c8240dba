/*
 * Encrypts a column value on its way into SQL and decrypts it on its way out, as a MyBatis type
 * handler bound to the CryptType marker. Both directions read the dbencrypt.key property through
 * AppEnviroment's static Environment, so Spring must have called setEnvironment before any mapped
 * statement runs. Reads from result sets and from stored-procedure output all go through decrypt.
 */
package com.calnelor.finance.dvas.custom;

import com.calnelor.finance.dvas.config.dao.AppEnviroment;
import com.calnelor.finance.dvas.util.DBEncryptUtils;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 自定义加密类型处理器
 **/
@MappedTypes(CryptType.class)
@Service
public class CryptTypeHandler extends BaseTypeHandler {
    private static final Logger log = LoggerFactory.getLogger(CryptTypeHandler.class);
    /**
     * Holds only the key read by the latest call; each method reads it again before use.
     */
    private String des_key;

    @Override
    public void setNonNullParameter(PreparedStatement preparedStatement, int i, Object o, JdbcType jdbcType) throws SQLException {
        des_key = AppEnviroment.environment.getProperty("dbencrypt.key");
        // Only non-null values reach this point, because BaseTypeHandler binds SQL NULL itself;
        // any object is turned into text with toString before encryption.
        String encryptStr = DBEncryptUtils.encryptDESede(o.toString(), des_key);
        preparedStatement.setString(i, encryptStr);
    }

    @Override
    public Object getNullableResult(ResultSet resultSet, String s) throws SQLException {
        String str = resultSet.getString(s);
        return decrypt(str);
    }

    @Override
    public Object getNullableResult(ResultSet resultSet, int i) throws SQLException {
        String str = resultSet.getString(i);
        return decrypt(str);
    }

    @Override
    public Object getNullableResult(CallableStatement callableStatement, int i) throws SQLException {
        String str = callableStatement.getString(i);
        return decrypt(str);
    }

    /**
     * 解密
     * @param origin 数据库中的加密字段
     * @return 解密后的字符串
     */
    private String decrypt(String origin) {
        des_key = AppEnviroment.environment.getProperty("dbencrypt.key");
        String decryptStr = DBEncryptUtils.decryptDESede(origin, des_key);
        return decryptStr;
    }
}
