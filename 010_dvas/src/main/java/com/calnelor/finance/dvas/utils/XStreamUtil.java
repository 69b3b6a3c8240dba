/*
 * Builds request XML and parses response XML for the bank's BOSEBankData envelope with XStream. A
 * request wraps a ReqParam in an OpReq stamped with ShBankUtil's request time and either a
 * generated or a caller-given serial number, then gets a GBK XML declaration in front. Responses
 * are read by XStream instances under default security, which permit only the listed classes plus
 * XStream's basic types and skip unknown elements. The parsers return a whole object, just the
 * OpRep, or an OpResultSet's list.
 */
package com.calnelor.finance.dvas.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.Xpp3Driver;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.rep.BoseBankDataRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.rep.OpRep;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.rep.OpResultSet;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.BoseBankDataReq;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.OpReq;
import com.calnelor.finance.dvas.accModel.shbank.mc.base.req.ReqParam;

import java.util.List;

public class XStreamUtil {

    public static <T extends ReqParam> String genRequestXML(T param) {
        // NoNameCoder writes element names as they are, so underscores are not doubled the way
        // XStream's default coder doubles them.
        XStream xs = new XStream(new Xpp3Driver(new NoNameCoder()));
        xs.processAnnotations(param.getClass());
        return genRequestXML(xs, param);
    }

    public static <T extends ReqParam> String genRequestXML(XStream xs, T param) {
        //将 XML 根元素名与类名对应
        xs.alias("BOSEBankData", BoseBankDataReq.class);
        // Mapping the system attribute "class" to null stops XStream from writing class attributes
        // when a field's runtime type differs from its declared type.
        xs.aliasSystemAttribute(null, "class");
        // Repeated here so that an XStream supplied by the caller also learns the parameter
        // class's annotations.
        xs.processAnnotations(param.getClass());

        BoseBankDataReq boseBankDataReq = new BoseBankDataReq();
        OpReq op = new OpReq();
        op.setReqTime(ShBankUtil.getReqTime());
        // Each call gets a fresh timestamp and a newly generated serial number.
        op.setSerialNo(ShBankUtil.getSerialNo());
        op.setReqParam(param);
        boseBankDataReq.setOpReq(op);

        // The declaration names GBK but the result is a Java String, so the caller must encode it
        // as GBK bytes for that header to hold.
        String requestXml = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n" + xs.toXML(boseBankDataReq);
        return requestXml;
    }

    /**
     * 使用指定的流水号生成请求报文
     */
    public static <T extends ReqParam> String genRequestXML(T param, String serialNo) {
        XStream xs = new XStream(new Xpp3Driver(new NoNameCoder()));
        xs.processAnnotations(param.getClass());

        //将 XML 根元素名与类名对应
        xs.alias("BOSEBankData", BoseBankDataReq.class);
        xs.aliasSystemAttribute(null, "class");
        xs.processAnnotations(param.getClass());

        BoseBankDataReq boseBankDataReq = new BoseBankDataReq();
        OpReq op = new OpReq();
        op.setReqTime(ShBankUtil.getReqTime());
        // Same envelope as the generated-serial version, but it carries the caller's serial
        // number.
        op.setSerialNo(serialNo);
        op.setReqParam(param);
        boseBankDataReq.setOpReq(op);

        String requestXml = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n" + xs.toXML(boseBankDataReq);
        return requestXml;
    }

    public static <T> T convertToObject(Class[] classes, String responseXml) {
        XStream xStream = new XStream();
        // 防止反序列化漏洞
        XStream.setupDefaultSecurity(xStream);

        //config xstream to parse REP message
        //设置允许使用的转换类型
        for (Class className : classes) {
            // Each class passed in is both allowed and annotation-processed, so the array must
            // list every class the response nests.
            xStream.allowTypes(new Class[]{className});
            xStream.processAnnotations(className);
        }
        //自动忽略未知元素类型
        xStream.ignoreUnknownElements();

        // This is an unchecked cast, so if the root maps to a type other than T, the
        // ClassCastException appears where the caller assigns the result.
        T result = (T) xStream.fromXML(responseXml);
        return result;
    }

    public static OpRep extractOpRep(String responseXml) {
        //将XML转换为OpRep对象
        XStream xStream = new XStream();
        // 防止反序列化漏洞
        XStream.setupDefaultSecurity(xStream);

        //config xstream to parse REP message
        //设置允许使用的转换类型
        Class[] classes = new Class[]{BoseBankDataRep.class, OpRep.class};
        for (Class className : classes) {
            xStream.allowTypes(new Class[]{className});
            xStream.processAnnotations(className);
        }
        //自动忽略未知元素类型
        xStream.ignoreUnknownElements();

        // The root element must map to BoseBankDataRep, or this cast throws.
        BoseBankDataRep rep = (BoseBankDataRep) xStream.fromXML(responseXml);
        return rep.getOpRep();
    }

    /**
     * 无法指定类型的多输出XML转换
     */
    public static <T> List<T> convertXmlOpResultSetToList(Class OpListResult, String xmlValue) {
        //转换返回的列表
        XStream xStream = new XStream();
        // 防止反序列化漏洞
        XStream.setupDefaultSecurity(xStream);
        // Only the result-set wrapper and the caller's item class are allowed, so the item class
        // must cover everything nested in each result entry.
        xStream.allowTypes(new Class[]{OpResultSet.class, OpListResult});
        xStream.processAnnotations(OpResultSet.class);
        xStream.processAnnotations(OpListResult);
        xStream.ignoreUnknownElements();

        OpResultSet<T> rs = (OpResultSet<T>) xStream.fromXML(xmlValue);
        return rs.getOpResult();
    }

}
