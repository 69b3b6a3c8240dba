/*
 * Routes rows by an exact String key across 50 physical tables by handing the work to
 * BaseShardingAlgorithm.
 */
package com.calnelor.finance.dvas.mybank.algorithm;

import java.util.Collection;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SIDPreciseTableShardingAlgorithm implements PreciseShardingAlgorithm<String> {

    private static final Logger log = LoggerFactory.getLogger(SIDPreciseTableShardingAlgorithm.class);

    @Override
    public String doSharding(Collection<String> collection, PreciseShardingValue<String> preciseShardingValue) {
        // The count is passed as a String because the base method builds a BigInteger modulus from
        // it.
        return BaseShardingAlgorithm.doSharding(collection,preciseShardingValue,"50");
    }


}
