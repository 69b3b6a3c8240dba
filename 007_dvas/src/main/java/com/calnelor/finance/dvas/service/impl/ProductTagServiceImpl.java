/*
 * Saves and reads the tag names attached to a product record. When `addFlag` is false, saving
 * replaces the product's tags: rows for that product are deleted through the mapper first. When it
 * is true, the new rows are added beside the existing ones. One `ProductTag` row is built per
 * name, stamped with the current user and time, and written through the batch insert inherited
 * from the MyBatis-Plus base service. Reading delegates to a mapper query that returns only the
 * tag names.
 */
package com.calnelor.finance.dvas.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.finance.dvas.entity.ProductTag;
import com.calnelor.finance.dvas.repository.ProductTagMapper;
import com.calnelor.finance.dvas.service.api.IProductTagService;
import com.calnelor.finance.dvas.util.DateUtil;
import com.calnelor.finance.dvas.util.UserUtils;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class ProductTagServiceImpl extends ServiceImpl<ProductTagMapper, ProductTag> implements IProductTagService {
    private static final Logger log = LoggerFactory.getLogger(ProductTagServiceImpl.class);

    @Autowired
    private ProductTagMapper productTagMapper;

    @Override
    public Boolean saveProductTag(List<String> tagNames, Long productRecordId, Boolean addFlag) {
        log.info("[执行保存产品标签接口]tagNames:{}", JSON.toJSONString(tagNames));
        // The user is read before the id check, and the same user supplies both the creator and
        // the updater name on every row.
        IAuthorizedUser user = UserUtils.getUserInfo();

        // A missing product id returns false before anything is deleted or inserted, so no
        // existing tags are touched.
        if (ObjectUtils.isEmpty(productRecordId)) {
            log.warn("[无关联产品id]");
            return false;
        }

        // Deletion and insertion are separate mapper calls and this method is not marked
        // transactional, so a failing batch insert leaves the earlier delete in place.
        if (!addFlag) {
            int size = productTagMapper.deleteTagByProductId(productRecordId);
            log.info("[删除标签条数] size:{}", size);
        }

        List<ProductTag> productTags = new ArrayList<>();
        // Each name becomes its own row, so duplicate names produce duplicate rows. An empty list
        // adds nothing, but in replace mode the delete above has already run.
        tagNames.stream().forEach(tagName -> {
            ProductTag productTag = new ProductTag();
            productTag.setProductRecordId(productRecordId);
            productTag.setTagName(tagName);
            productTag.setCreateBy(user.getUsername());
            // Create and update times come from separate clock calls, so the two can differ
            // slightly.
            productTag.setCreateTime(DateUtil.getLocalDateTime());
            productTag.setUpdateBy(user.getUsername());
            productTag.setUpdateTime(DateUtil.getLocalDateTime());
            productTags.add(productTag);
        });
        return this.saveBatch(productTags);
    }

    @Override
    public List<String> queryProductTag(Long productRecordId) {
        return productTagMapper.queryTagNameByProductId(productRecordId);
    }
}
