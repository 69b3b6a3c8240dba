/*
 * Routes rows by an exact String key across 10 physical tables by handing the work to
 * BaseShardingAlgorithm.
 */
package com.calnelor.finance.dvas.mybank.algorithm;

import java.util.Collection;

import org.apache.shardingsphere.api.sharding.standard.PreciseShardingAlgorithm;
import org.apache.shardingsphere.api.sharding.standard.PreciseShardingValue;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SIMPreciseTableShardingAlgorithm implements PreciseShardingAlgorithm<String> {

    private static final Logger log = LoggerFactory.getLogger(SIMPreciseTableShardingAlgorithm.class);

    @Override
    public String doSharding(Collection<String> collection, PreciseShardingValue<String> preciseShardingValue) {
        // This count must match the number of suffixed tables in the sharding configuration, or
        // some keys will throw.
        return BaseShardingAlgorithm.doSharding(collection,preciseShardingValue,"10");
    }


}
