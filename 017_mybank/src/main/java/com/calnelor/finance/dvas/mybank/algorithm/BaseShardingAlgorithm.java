/*
 * Picks the physical table for a sharding key. It XOR-spreads the key's hash, takes it modulo the
 * given table count and adds CommonConstant.ONE to form a table suffix. It returns the table only
 * if ShardingSphere offered it as a target.
 */
package com.calnelor.finance.dvas.mybank.algorithm;

import com.calnelor.finance.dvas.mybank.constant.CommonConstant;

import java.math.BigInteger;
import java.util.Collection;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseShardingAlgorithm {

    private static final Logger log = LoggerFactory.getLogger(BaseShardingAlgorithm.class);

    public static String doSharding(Collection<String> collection, PreciseShardingValue<String> preciseShardingValue, String number) {
        //逻辑表名
        String logicTableName = preciseShardingValue.getLogicTableName();
        //分片字段名称
        String columnName = preciseShardingValue.getColumnName();
        //分片字段值
        String columnValue = preciseShardingValue.getValue();

        log.info("逻辑表名:{}, 分片字段:{}, 分片值:{}", logicTableName, columnName, columnValue);
        // 高低位异或打散hash
        int hashCode = columnValue == null ? 0 : (columnValue.hashCode()) ^ (columnValue.hashCode() >>> 16);
        BigInteger bigHashCode = BigInteger.valueOf(hashCode);
        // 取模 自动变正
        BigInteger tableNo = bigHashCode.mod(new BigInteger(number)).add(new BigInteger(CommonConstant.ONE.toString()));
        //拼接成 表名_序号 格式
        String suffix = logicTableName + "_" + tableNo;
        log.info("[命中物理表名]:{}", suffix);
        // If the computed name is not among the configured targets, routing fails with an
        // exception rather than falling back to a default table.
        if (collection.contains(suffix)) {
            return suffix;
        }
        throw new UnsupportedOperationException("route " + suffix + " is not supported ,please check your config");
    }

}
