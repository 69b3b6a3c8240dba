/*
 * Converts between parameter objects and the bank's XML. Requests are wrapped as BOSEBankData,
 * then OpReq holding the request time, a serial number and the parameter object, and are prefixed
 * with a GBK declaration. Responses are parsed by fresh XStream instances that start from default
 * security, permit only the listed classes, read their annotations and ignore unknown elements.
 */
package com.calnelor.finance.dvas.utils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.Xpp3Driver;
import com.calnelor.finance.dvas.model.base.rep.BoseBankDataRep;
import com.calnelor.finance.dvas.model.base.rep.OpRep;
import com.calnelor.finance.dvas.model.base.rep.OpResultSet;
import com.calnelor.finance.dvas.model.base.req.BoseBankDataReq;
import com.calnelor.finance.dvas.model.base.req.OpReq;
import com.calnelor.finance.dvas.model.base.req.ReqParam;

import java.util.List;

public class XStreamUtil {


    public static  <T extends  ReqParam> String  genRequestXML(T param){
        // NoNameCoder writes names as they are, without escaping characters such as underscores.
        XStream  xs=new XStream(new Xpp3Driver(new NoNameCoder()));
        xs.processAnnotations(param.getClass());
        return    genRequestXML(xs, param);

    }






    public static  <T extends  ReqParam> String  genRequestXML(XStream xs ,T param){


        // The root element is named BOSEBankData instead of the full class name.
        xs.alias( "BOSEBankData", BoseBankDataReq.class);
        // 不输出class属性
        xs.aliasSystemAttribute(null, "class");
        xs.processAnnotations(param.getClass());

        BoseBankDataReq boseBankDataReq = new BoseBankDataReq();
        OpReq opReq = new  OpReq() ;
        opReq.setReqTime(ShBankUtil.getReqTime());
        opReq.setSerialNo(ShBankUtil.getSerialNo());
        opReq.setReqParam(param);
        boseBankDataReq.setOpReq(opReq);
        // toXML emits no declaration, so one is prepended by hand; the caller must encode the
        // string as GBK to match it.
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n"+xs.toXML(boseBankDataReq);
        return  xml ;
    }



    /**
     * Builds the same envelope as the other overloads, but takes the serial number from the caller
     * instead of generating one.
     */
    public static  <T extends  ReqParam> String  genRequestXML(T param , String serialNo){
        XStream  xs=new XStream(new Xpp3Driver(new NoNameCoder()));
        xs.processAnnotations(param.getClass());

        xs.alias( "BOSEBankData", BoseBankDataReq.class);
        // 不输出class属性
        xs.aliasSystemAttribute(null, "class");
        xs.processAnnotations(param.getClass());

        BoseBankDataReq boseBankDataReq = new BoseBankDataReq();
        OpReq opReq = new  OpReq() ;
        opReq.setReqTime(ShBankUtil.getReqTime());
        opReq.setSerialNo(serialNo);
        opReq.setReqParam(param);
        boseBankDataReq.setOpReq(opReq);
        String xml = "<?xml version=\"1.0\" encoding=\"GBK\"?>\n"+xs.toXML(boseBankDataReq);
        return  xml ;
    }





    public static <T> T convertToObject(Class[] classes, String xml ) {

        XStream xs = new XStream();
        // With default security, fromXML throws on any type in the XML that was not allowed in
        // this loop.
        xs.setupDefaultSecurity(xs);
        for(Class classType : classes) {
            xs.allowTypes(new Class[]{classType});
            xs.processAnnotations(classType);
        }
        // Unknown elements are skipped, so extra response fields don't fail the parse.
        xs.ignoreUnknownElements();

        // This is an unchecked cast, so a wrong T fails only where the caller uses the result.
        T result = (T) xs.fromXML(xml);

        return  result ;

    }











    public static OpRep extractOpRep(String xml)

    {
        XStream xs = new XStream();
        xs.setupDefaultSecurity(xs);
        Class[] classArray = {
                BoseBankDataRep.class ,
                OpRep.class ,

        } ;
        for(Class classType : classArray) {
            xs.allowTypes(new Class[]{classType});
            xs.processAnnotations(classType);
        }
        xs.ignoreUnknownElements();
        BoseBankDataRep result = (BoseBankDataRep) xs.fromXML(xml);
        // Returns null if the response has no OpRep element.
        return   result.getOpRep() ;
    }



    // 转换xml内的OpResultSet为List对象 其中OpResultSet为最终返回的对象类
    public  static  <T>  List<T> convertXmlOpResultSetToList(Class opResultClass,String xml) {

        XStream xs = new XStream();
        xs.setupDefaultSecurity(xs);
          xs.allowTypes( new Class[] {
                OpResultSet.class ,
                opResultClass ,
          });
        xs.processAnnotations(OpResultSet.class);
        xs.processAnnotations(opResultClass);
        xs.ignoreUnknownElements();
        // opResultClass must be both allowed and annotated here, because the OpResultSet list
        // holds its instances.
        OpResultSet<T> result = (OpResultSet<T>) xs.fromXML(xml);
        return   result.getOpResult() ;
    }



}
