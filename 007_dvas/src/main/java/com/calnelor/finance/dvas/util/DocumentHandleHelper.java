/*
 * Shrinks uploaded pictures and PDFs once they reach a configured size, writes the result to a
 * file the caller supplies, and returns a stream of whichever is smaller: that file or the upload.
 * Pictures are re-encoded as JPEG with Thumbnailator. A PDF is rebuilt page by page with PDFBox
 * from rendered, downscaled JPEG images. Each method catches and logs its own errors and returns
 * null if it never obtained a stream. Nothing here closes the returned stream or deletes outFile.
 */
package com.calnelor.finance.dvas.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnails;
import net.coobird.thumbnailator.Thumbnails.Builder;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.io.IOUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDPageContentStream.AppendMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class DocumentHandleHelper {
	private static final Logger log = LoggerFactory.getLogger(DocumentHandleHelper.class);
	/**
	 * The JVM's working directory, where pdfHandle writes and then deletes its temporary page
	 * images.
	 */
	private static final String mortgageFile = System.getProperty("user.dir");
	/**
	 * Size in megabytes at or above which pdfHandle rebuilds a PDF.
	 */
	@Value("${fileLimit.pdf_compress}")
    private Float pdfCompressLimit;
	/**
	 * Size in kilobytes at or above which both picture methods recompress an image.
	 */
	@Value("${fileLimit.picture_compress}")
    private Float pictureCompressLimit;
	
	/**
	 * Recompresses a picture of at least pictureCompressLimit kilobytes to JPEG in outFile. It
	 * returns a stream of that file, or of the upload when the picture is under the limit or the
	 * result is not smaller. The scale argument only takes effect for pictures larger than
	 * 1,024,000 bytes.
	 */
	public InputStream pictureHandle(MultipartFile files,float scale, File outFile) {
		InputStream swapStream = null;
		try {
			long size = files.getSize();
			if(size >= (((pictureCompressLimit) * 1024))) {
				//图片大于配置的阈值 进行压缩操作
				//outputQuality()为图片质量设置，取值为0.0-1.0之间，但这里并不能绝对的说质量越高压缩比越小
	            //压缩后尺寸取决于图片背景色和背景复杂度
				float quality =  (1024 * 100) / (float)size; 
				// Quality is 102,400 divided by the byte size, e.g. 0.2 for a 512,000-byte
				// picture. At 0.1 or above, which means up to 1,024,000 bytes, the dimensions are
				// kept and only the quality drops.
				if(quality >= 0.1) {
					scale = 1.0f;
				}
	            try (InputStream in = files.getInputStream()) {
	            Builder<InputStream> builder = (Builder<InputStream>) Thumbnails.of(in)
	            		.scale(scale).outputQuality(quality).outputFormat("jpg");
	            builder.toFile(outFile);
	            }
	            long length = outFile.length();
	            // When recompression saved no space, a fresh stream of the upload is returned, and
	            // outFile stays on disk unused.
	            if(length >= size) {
	            	swapStream = files.getInputStream();
	            }else {
	            	swapStream = new FileInputStream(outFile);
	            }
			}else {
				//图片小于配置的阈值 不进行压缩操作
				swapStream = files.getInputStream();
			}
		} catch (Exception e) {
			log.error("[图片压缩异常]pictureHandle:"+e);
		}
		return swapStream;
	}
	
	/**
	 * Works like pictureHandle but never resizes: the scale is fixed at 1.0, and only the JPEG
	 * quality, 102,400 divided by the byte size, is lowered.
	 */
	public InputStream pictureHandleJpg(MultipartFile files, File outFile) {
		InputStream swapStream = null;
		try {
			long size = files.getSize();
			if(size >= (((pictureCompressLimit) * 1024))) {
				//图片大于配置的阈值 进行压缩操作
				//outputQuality()为图片质量设置，取值为0.0-1.0之间，但这里并不能绝对的说质量越高压缩比越小
	            //压缩后尺寸取决于图片背景色和背景复杂度
				float quality =  (1024 * 100) / (float)size; 
	            try (InputStream in = files.getInputStream()) {
	            Builder<InputStream> builder = (Builder<InputStream>) Thumbnails.of(in)
	            		.scale(1.0).outputQuality(quality).outputFormat("jpg");
	            builder.toFile(outFile);
	            }
	            long length = outFile.length();
	            if(length >= size) {
	            	swapStream = files.getInputStream();
	            }else {
	            	swapStream = new FileInputStream(outFile);
	            }
			}else {
				//图片小于配置的阈值 不进行压缩操作
				swapStream = files.getInputStream();
			}
		} catch (Exception e) {
			log.error("[图片压缩异常]pictureHandleJpg:"+e);
		}
		return swapStream;
	}
	
	/**
	 * Renders each page of a PDF of at least pdfCompressLimit megabytes as a downscaled JPEG and
	 * rebuilds the PDF in outFile with one such image per page.
	 */
	public InputStream pdfHandle(MultipartFile files, File outFile) {
		InputStream swapStream = null;
		try {
			// The random UUID keeps the temporary images of concurrent calls apart, since every
			// call writes into the same working directory.
			String uuid = UUID.randomUUID().toString();
			long size = files.getSize();
			 if(size >= (((pdfCompressLimit) * 1024 * 1024) )) {
				//pdf大于配置的阈值 进行压缩操作
				PDDocument doc = new PDDocument();
				PDDocument document = null;
				try {
	            String FORMAT_name = "jpg";
	            float pdfScale = 1f;
	            //pdf转图片的清晰程度，越大越清晰
	            int dpi = 200;
				PDFRenderer pdfRenderer;
				try (InputStream in = files.getInputStream()) {
				document = PDDocument.load(in);
				}
				pdfRenderer = new PDFRenderer(document);
				// 转换为图片
				int numberOfPages = document.getNumberOfPages();
				JSONArray jsonArray = new JSONArray();
				for (int i = 0; i < numberOfPages; i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("index", i);
					String path = mortgageFile + File.separator + uuid + "-" + i + "."+FORMAT_name;
					jsonObject.put("pathUrl", path);
					jsonArray.add(jsonObject);
				}
				// An AtomicBoolean is used because the lambda below cannot assign a local
				// variable; any page error sets it.
				AtomicBoolean pageFailed = new AtomicBoolean();
				jsonArray.stream().forEach(item->{
					PDPageContentStream contentStream = null;
					try {
						JSONObject jsonObject = (JSONObject) item;
						Integer index = jsonObject.getInteger("index");
						String pathUrl = jsonObject.getString("pathUrl");
						// At 200 dpi a page renders at 200/72 pixels per point. A 612-point-wide
						// page becomes about 1700 pixels, then about 850 after the 0.5 scale, and
						// the new page is made 850 points wide, one point per pixel.
						BufferedImage bim = pdfRenderer.renderImageWithDPI(index, dpi, ImageType.RGB);
						ByteArrayOutputStream os = new ByteArrayOutputStream();
						ImageIO.write(bim, FORMAT_name, os);
						
						InputStream input = new ByteArrayInputStream(os.toByteArray());
						File pathFile = new File(pathUrl);
						FileUtils.copyInputStreamToFile(input, pathFile);
						long length = pathFile.length();
						float scale = 0.5f;
						float quality = 1.0f;
						// A JPEG over 102,400 bytes gets quality 102,400 divided by its length,
						// e.g. 0.5 for 204,800 bytes; smaller ones keep quality 1.0.
						if(length > 1024*100) {
							quality = (1024 * 100) / (float)length; 
						}
						String toFilePath = mortgageFile + File.separator + uuid + "_"+ index + "_back."+FORMAT_name;
						File toFile = new File(toFilePath);
						Builder<File> builder = Thumbnails.of(pathFile)
								.scale(scale).outputQuality(quality).outputFormat(FORMAT_name);
						
						//输出压缩后的图片
					    builder.toFile(toFile);
						//删除临时图片
						FileUtils.deleteQuietly(pathFile);
						//读取压缩之后的图片
						BufferedImage bi = ImageIO.read(toFile);
						float width = bi.getWidth();
						float height = bi.getHeight();
						// 根据pdf图像设置尺寸创建pdf页面
						PDPage page1 = new PDPage(new PDRectangle(width, height));
						doc.addPage(page1);
						PDImageXObject pdImage = PDImageXObject.createFromFileByContent(toFile, doc);
						// Creating the PDPageContentStream object
						contentStream = new PDPageContentStream(doc, page1, AppendMode.APPEND, true, true);

						/**
						 pdImage.getWidth(),pdImage.getHeight() 为图片的宽高（这里要乘以相应的缩放，否则会做拉伸变化）
						 */
						contentStream.drawImage(pdImage, 0, 0, pdImage.getWidth() * pdfScale, pdImage.getHeight() * pdfScale);
						IOUtils.closeQuietly(input);
						//删除临时图片
						FileUtils.deleteQuietly(toFile);
					} catch (Exception e) {
						// A failing page is logged and marks the rebuilt PDF as incomplete, so the
						// upload itself is used below.
						log.error("[pdf中图片压缩异常]pdfHandle:"+e);
						pageFailed.set(true);
					}finally {
						// Closing the content stream for each page, even after an error, writes
						// that page's drawing into doc before the next page and before doc.save.
						IOUtils.closeQuietly(contentStream);
					}
				});
				document.close();
                doc.save(outFile);
                // The rebuilt PDF is used only if every page made it and it is smaller than the upload.
                if(pageFailed.get() || (outFile.length())>= size) {
                	swapStream = files.getInputStream();
                }else {
                	swapStream = new FileInputStream(outFile);
                }
				} finally {
					IOUtils.closeQuietly(document);
					IOUtils.closeQuietly(doc);
				}
			}else {
				//pdf小于配置的阈值 不进行压缩操作
				swapStream = files.getInputStream();
			}
		} catch (Exception e) {
			// Any failure before a stream is obtained, such as an unreadable PDF, ends here, and
			// the method returns null.
			log.error("[图片压缩异常]pictureHandle:"+e);
		}
		return swapStream;
	}

}
