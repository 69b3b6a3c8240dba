/*
 * A MyBatis type handler for values mapped as CryptType. It encrypts each bound parameter's string
 * form with DESede before writing it. It decrypts strings read by column name, by column index or
 * from a callable statement. Every encrypt and decrypt first calls getDesKey, which takes the key
 * from a KMS secret when one is configured and otherwise from a plain property.
 */
package com.calnelor.finance.dvas.custom;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.date.TimeInterval;

import com.calnelor.finance.dvas.config.dao.AppEnviroment;
import com.calnelor.finance.dvas.kms.KmsUtils;
import com.calnelor.finance.dvas.util.DBEncryptUtils;
import com.calnelor.finance.dvas.util.SpringContextUtil;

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
import org.springframework.util.StringUtils;

@MappedTypes(CryptType.class)
@Service
public class CryptTypeHandler extends BaseTypeHandler {
    private static final Logger log = LoggerFactory.getLogger(CryptTypeHandler.class);

    /**
     * Both fields are overwritten on every encrypt and decrypt, so they hold only the latest
     * lookup and are shared by all calls on this instance.
     */
    private  String des_key ;
    private   String dbKey ;

    @Override
    public void setNonNullParameter(PreparedStatement preparedStatement, int i, Object o, JdbcType jdbcType) throws SQLException {


        // The key is resolved again for each bound parameter, so with KMS configured every write
        // makes its own KMS call.
        des_key = getDesKey();

        // Any non-null object is stored as the ciphertext of its toString() form, and reads always
        // come back as String.
        String encryptStr = DBEncryptUtils.encryptDESede(o.toString(), des_key);
        preparedStatement.setString(i, encryptStr);
    }

    @Override
    public Object getNullableResult(ResultSet resultSet, String s) throws SQLException {
        String encryptedValue = resultSet.getString(s);
        return decrypt(encryptedValue);
    }

    @Override
    public Object getNullableResult(ResultSet resultSet, int i) throws SQLException {
        String encryptedValue = resultSet.getString(i);
        return decrypt(encryptedValue);
    }

    @Override
    public Object getNullableResult(CallableStatement callableStatement, int i) throws SQLException {
        String encryptedValue = callableStatement.getString(i);
        return decrypt(encryptedValue);
    }

    private String decrypt(String s) {


        /*从kms 获取 相关 秘钥 */

        des_key = getDesKey();

        // A value written with one key decrypts correctly only while getDesKey still resolves to
        // that same key.
        String decryptStr = DBEncryptUtils.decryptDESede(s, des_key);
        return decryptStr;
    }

    /**
     * A non-empty aliyun.kms.dbKey names the KMS secret whose data becomes the key, and the lookup
     * time is logged in milliseconds; a missing or empty value falls back to the dbencrypt.key
     * property.
     */
    private String getDesKey() {
        KmsUtils kmsUtils = SpringContextUtil.getBean(KmsUtils.class);

        dbKey = AppEnviroment.environment.getProperty("aliyun.kms.dbKey");

        if (StringUtils.hasLength(dbKey)){
            TimeInterval timer = DateUtil.timer();
            des_key = kmsUtils.getSecretValue(dbKey).getSecretData();
            long time = timer.interval();// 花费毫秒数
            log.info("[调用kms获取凭据耗时] time：{}",time);
        }else {
            des_key = AppEnviroment.environment.getProperty("dbencrypt.key");
        }

        return  des_key;
    }
}
