/*
 * Declares the tenant-scoped company HTTP contract as annotated interface methods, usable by
 * Spring MVC controllers and by OpenFeign clients, which is why the query object is marked with
 * SpringQueryMap. Each method maps to a path template from Path plus an HTTP method. Every request
 * carries a tenant id, and every method except page and create also carries a company id, both
 * constrained to at least 1.
 */
package com.calnelor.api.tenant.company;

import com.calnelor.api.common.Uri;
import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.api.model.CompanyModel;
import com.calnelor.domain.company.CompanyDto;
import com.calnelor.domain.validation.ValidationGroup;

import io.geewit.data.jpa.envers.domain.ComparedRevision;

import java.util.Date;

import javax.validation.Valid;
import javax.validation.constraints.Min;

import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

public interface CompanyApi {
  /**
   * Each template resolves its placeholders from configuration, with the prefix defaulting to /api
   * and the version to empty.
   */
  interface Path extends Uri {

    /**
     * With the defaults, this resolves to /api/{tenantId}/companies, for example /api/7/companies
     * for tenant 7.
     */
    String PAGE = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies";
    String LIST = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies/list";
    String INFO = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}";
    String HISTORIES = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}/histories";
    /**
     * This is the same template as PAGE, so the two routes are told apart only by POST versus GET.
     */
    String CREATE = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies";
    /**
     * This is the same template as INFO, so the two routes are told apart only by PUT versus GET.
     */
    String UPDATE = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}";

    String BIND_PACKAGES = "${xforce.tenant.service.url.prefix:/api}/{tenantId}${xforce.tenant.service.version:}/companies/{companyId}/packages";
  }

  /**
   * Query fields are flattened into URL parameters, and paging comes from the Pageable argument.
   */
  @ResponseBody
  @RequestMapping(name = "公司列表", value = Path.PAGE, method = RequestMethod.GET)
  <T extends CompanyDto> ResponseEntity<Page<T>> page(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @SpringQueryMap CompanyModel.Request.Query query,
      Pageable pageable);


  /**
   * Both request parameters are optional, so either may arrive as null.
   */
  @ResponseBody
  @RequestMapping(name = "公司信息", value = Path.INFO, method = RequestMethod.GET)
  <T extends CompanyDto> ResponseEntity<T> info(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @PathVariable("companyId") @Valid @Min(1) long companyId,
      @RequestParam(value = "revisionDate", required = false) Date revisionDate,
      @RequestParam(value = "withExtendParams", required = false) String withExtendParams);

  /**
   * Each page entry pairs a company snapshot of type T with a String, as declared by
   * ComparedRevision.
   */
  @ResponseBody
  @RequestMapping(name = "查指定公司变更历史分页记录", value = Path.HISTORIES, method = RequestMethod.GET)
  <T extends CompanyDto> ResponseEntity<Page<ComparedRevision<T, String>>> histories(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @PathVariable("companyId") @Valid @Min(1) long companyId,
      Pageable pageable);


  /**
   * The body is checked only against constraints in the OnCreate group.
   */
  @ResponseBody
  @RequestMapping(name = "新增公司", value = Path.CREATE, method = RequestMethod.POST)
  <T extends CompanyDto> ResponseEntity<T> create(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @RequestBody @Validated(value = ValidationGroup.OnCreate.class) CompanyModel.Request.Save save);


  /**
   * This uses the same Save body as create, but validated with the OnUpdate group, so its required
   * fields can differ.
   */
  @ResponseBody
  @RequestMapping(name = "更新公司", value = Path.UPDATE, method = RequestMethod.PUT)
  <T extends CompanyDto> ResponseEntity<T> update(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @PathVariable("companyId") @Valid @Min(1) long companyId,
      @RequestBody @Validated(value = ValidationGroup.OnUpdate.class) CompanyModel.Request.Save save);

  /**
   * Unlike create and update, this body carries no validation annotation, and the result is a
   * plain String.
   */
  @ResponseBody
  @RequestMapping(name = "公司绑定服务包", value = Path.BIND_PACKAGES, method = RequestMethod.POST)
  ResponseEntity<String> bindPackages(
      @PathVariable("tenantId") @Valid @Min(1) long tenantId,
      @PathVariable("companyId") @Valid @Min(1) long companyId,
      @RequestBody CompanyModel.Request.BindPackages bindPackages);
}
