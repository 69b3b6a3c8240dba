/*
 * Declares platform notice management: file upload, creation, supplier and center lookups filtered
 * by status, a single notice by record id, paged listing, batch status change and closing.
 */
package com.calnelor.finance.dvas.service.api.communal;

import com.calnelor.finance.dvas.dto.PlatformNoticeDto;
import com.calnelor.finance.dvas.dto.communal.ClosePlatformNoticeQuery;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeQuery;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeRequest;
import com.calnelor.finance.dvas.dto.communal.PlatformNoticeResponse;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface IPlatformNoticeService {

    /**
     * 文件上传
     * @param file
     * @return
     * @throws Exception
     */
    String uploadFile(MultipartFile file) throws Exception;


    Boolean insertPlatformNotice(PlatformNoticeRequest request);

    /**
     * The supplier lookup takes centerId as a String, while queryPlatformNoticeCenter takes it as
     * a Long.
     */
    List<PlatformNoticeDto> queryPlatformNoticeSupplier(String centerId, Integer status);


    List<PlatformNoticeDto> queryPlatformNoticeCenter(Long centerId, Integer status);


    PlatformNoticeRequest queryPlatformNoticeByRecordId(String recordId);

    List<PlatformNoticeResponse> queryPlatformNoticeListPage(PlatformNoticeQuery query);


    /**
     * Changes the status of many notices at once, keyed by String record ids.
     */
    Boolean updatePlatformNoticeStatus(List<String> recordIds, Integer status);

    Boolean closePlatformNotice(ClosePlatformNoticeQuery query);
}
