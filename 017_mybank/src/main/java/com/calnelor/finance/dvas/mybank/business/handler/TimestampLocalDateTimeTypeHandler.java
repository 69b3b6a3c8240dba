/*
 * Maps LocalDateTime entity fields to and from JDBC by going through java.sql.Timestamp on every
 * write and read. A write converts the non-null value with Timestamp.valueOf. The three read
 * variants (by column name, by column index, and from a callable statement) each fetch a Timestamp
 * and pass it to one shared converter, so SQL NULL comes back as null the same way on every path.
 */
package com.calnelor.finance.dvas.mybank.business.handler;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDateTime;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedTypes;

/**
 * LocalDateTime columns through Timestamp: the result sets of the ShardingSphere datasource "m1"
 * do not support getObject(column, LocalDateTime.class), which MyBatis' own handler calls.
 * Registered by mybatis-plus.type-handlers-package.
 */
@MappedTypes(LocalDateTime.class)
public class TimestampLocalDateTimeTypeHandler extends BaseTypeHandler<LocalDateTime> {

    @Override
    public void setNonNullParameter(PreparedStatement ps, int i, LocalDateTime parameter, JdbcType jdbcType) throws SQLException {
        // BaseTypeHandler deals with null parameters itself and calls this method only for
        // non-null values, so valueOf never receives null here.
        ps.setTimestamp(i, Timestamp.valueOf(parameter));
    }

    @Override
    public LocalDateTime getNullableResult(ResultSet rs, String columnName) throws SQLException {
        return toLocalDateTime(rs.getTimestamp(columnName));
    }

    @Override
    public LocalDateTime getNullableResult(ResultSet rs, int columnIndex) throws SQLException {
        return toLocalDateTime(rs.getTimestamp(columnIndex));
    }

    @Override
    public LocalDateTime getNullableResult(CallableStatement cs, int columnIndex) throws SQLException {
        return toLocalDateTime(cs.getTimestamp(columnIndex));
    }

    /**
     * getTimestamp returns null for SQL NULL, so the check keeps a null column from throwing and
     * returns null to the entity instead.
     */
    private static LocalDateTime toLocalDateTime(Timestamp timestamp) {
        return timestamp == null ? null : timestamp.toLocalDateTime();
    }
}
