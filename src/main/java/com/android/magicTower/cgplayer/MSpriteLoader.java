/*
 * Parses a binary sprite file, read as big-endian shorts, bytes, ints and one UTF string, into an
 * MSpriteData. It reads the sections in a fixed order: animations, frames, the per-frame clip
 * pool, image clips, then ellipse, line, rectangle, rounded-rectangle and positioner pools. While
 * reading image clips, it scans the frame clip pool to find which orientations use each image or
 * clip. It then asks the supplied MSpriteImageLoader for the bitmaps.
 */
package com.android.magicTower.cgplayer;

import android.graphics.Bitmap;

import com.android.magicTower.tools.Util;

import java.io.DataInputStream;

public class MSpriteLoader
{

	/**
	 * Each image index i in the file is passed as fileIndex, and every returned bitmap array is
	 * kept in imageVector in that order.
	 */
	public static MSpriteData loadMSprite(String spritePath,boolean splitImageClips,MSpriteImageLoader imageloader)throws  Exception
	{
		
		
		if(imageloader==null)
		{
			throw new IllegalArgumentException("Image Loader cannot be null");
		}
		MSpriteData retMSpriteData = new MSpriteData(splitImageClips);
		short totalNoOfAnimation;
		short animationTable[] ;
		short totalNoOfFrame;
		short frameTable[] ;
		short lengthOfFramePoolTable;
		short framePoolTable[] ;
		short lengthOfFrameTableIndex;
		short frameTableIndex[] ;
		short lengthOfImageClipPool;
		short imageClipPool[] ;
		//image index table
		short imageIndexTable[] ;
		
		short positionerRectanglePoolLength;
		short positionerRectangleClipPool[];
		
	    short defaultFrame;
	    
		    short imagesCount;
		int ellipsePoolLength;
		int ellipseClipPool[] ;
		//line pool
		int linePoolTableLength;
		int lineClipPool[] ;
		//rectangle pool
		int rectanglePoolTableLength;
		int rectangleClipPool[] ;
		//rounded rectangle pool
		int roundedRectanglePoolTableLength;
		int roundedRectangleClipPool[] ;
		
	
		DataInputStream dstrm = null;

		try
		{
			dstrm = new DataInputStream(Util.readInputStreamFormAssers(spritePath));
				
			// These header fields are read only so that later reads start at the correct offset.
			defaultFrame = dstrm.readShort(); 
			String defaultImage = null;
			defaultImage=dstrm.readUTF();
			
			// readByte is signed, so the animation count is at most 127, with two shorts per
			// animation; for example, 3 animations fill 6 slots.
			totalNoOfAnimation = dstrm.readByte();
	    	animationTable = new short[totalNoOfAnimation<<1];
	    	for(int i=0; i < totalNoOfAnimation  ; i ++)
	    	{
	    		animationTable[(i*2)] = dstrm.readShort();
	    		animationTable[(i*2)+1] = dstrm.readShort();
			}
			totalNoOfFrame = dstrm.readShort();
			// Each frame record takes four slots, and the second slot comes from a single byte
			// rather than a short.
			frameTable = new short[totalNoOfFrame<<2];
			for(int i=0; i < totalNoOfFrame  ; i ++)
	    	{
	    		frameTable[(i * 4)] = dstrm.readShort();
	    		frameTable[(i * 4) + 1] = dstrm.readByte();
	    		frameTable[(i * 4) + 2] = dstrm.readShort();
	    		frameTable[(i * 4) + 3] = dstrm.readShort();
			}
			lengthOfFramePoolTable = dstrm.readShort();
			
			framePoolTable = new short[lengthOfFramePoolTable];
			lengthOfFrameTableIndex = dstrm.readShort();
			// Stores a [first, last] pair per frame into framePoolTable; a frame with 2 clips
			// starting at pool index 0 gets first 0, last 7. A frame with no clips gets last one
			// less than first.
			frameTableIndex = new short[ lengthOfFrameTableIndex<<1];
			int index=0;
			for(int i=0; i < lengthOfFrameTableIndex ; i ++ )
			{
				// first and last pool index of this frame's clips
				frameTableIndex[i<<1]= (short)index;
				int clipsInFrame = dstrm.readShort();
				for(int j = 0; j < clipsInFrame ; j ++)
				{
					framePoolTable[index++]= dstrm.readShort();
					framePoolTable[index++]= dstrm.readShort();
					framePoolTable[index++]= dstrm.readShort();
					// The fourth slot is a flag byte: bits 3-7 select the image (0-31), and the
					// low three bits carry orientation, where bit 0 set excludes the entry from
					// the scans below.
					framePoolTable[index++]= dstrm.readByte();
				}
				frameTableIndex[(i<<1)+1]= (short)(index-1);
			}
			lengthOfImageClipPool = dstrm.readShort();
			imagesCount= dstrm.readByte();	
			imageClipPool  = new short[lengthOfImageClipPool<<2];
			// imageIndexTable[i] becomes the global clip number where image i's clips start, so a
			// global clip index minus this value gives the clip's index within its image.
			imageIndexTable = new short[imagesCount];
			short imageClipCount = 0;
			for(int i=0; i < imagesCount ; i ++ )
			{
				imageIndexTable[i] = imageClipCount;
				int clipsInImage = dstrm.readShort();
				Bitmap imageArrayForClips[][] = new Bitmap[clipsInImage][];
				for(int j = 0; j < clipsInImage ; j ++)
				{
					// The chained assignment stores the value in the pool and also keeps an int
					// copy for the image-loader call.
					int imageClipX = imageClipPool[imageClipCount<<2] = dstrm.readShort();
					int imageClipY = imageClipPool[(imageClipCount<<2)+1] = dstrm.readShort();
					int imageClipW = imageClipPool[(imageClipCount<<2)+2] = dstrm.readShort();
					int imageClipH = imageClipPool[(imageClipCount<<2)+3] = dstrm.readShort();
					imageClipCount++;	
					if(splitImageClips)
					{
						// collect the orientations the frames use for this clip
						byte orientationUsedInStudio =  0x00;
						// Scans every frame clip entry, four slots each, and ORs together the low
						// flag bits of entries that point at clip j of image i.
						for(int k = 0 ; k<lengthOfFramePoolTable/4 ; k++)
						{
							int clipIndex = framePoolTable[4*k];
							byte flag = (byte)framePoolTable[(4*k)+3];
							// Example: flag 0x1A gives (0x18 >> 3) = image 3 and low bits 010.
							byte imageIndexForThisClip = (byte)((flag & 0xF8)>>3);						
							clipIndex -= imageIndexTable[imageIndexForThisClip];
							if(
								
								clipIndex == j 
								&& (flag&0x01)==0
								&& imageIndexForThisClip == i
							)
							{
								orientationUsedInStudio |= (byte)(flag & 0x07);
							}
						}
						// Bit 0 is always clear for matching entries, so the shift leaves bits 1-2
						// as a 0-3 mask; for example, low bits 010 and 100 give 110, which becomes
						// 3.
						orientationUsedInStudio>>=1;
						Bitmap images[] = imageloader.loadImageClip(spritePath, i,imageClipX,imageClipY,imageClipW,imageClipH,orientationUsedInStudio);
						imageArrayForClips[j]=images;
					}
				}
				// In whole-image mode the same orientation mask is built, but from every frame
				// entry that points at image i, whatever the clip.
				if(!splitImageClips)
				{
					
					// collect the orientations the frames use for this image
					byte orientationUsedInStudio =  0x00;
					for(int k = 0 ; k<lengthOfFramePoolTable/4 ; k++)
					{
						byte flag = (byte)framePoolTable[(4*k)+3];
						byte imageIndexForThisClip = (byte)((flag & 0xF8)>>3);	
						
						if(
							
							(flag&0x01)==0
							&& imageIndexForThisClip == i
						)
						{
							orientationUsedInStudio |= (byte)(flag & 0x07);
						}
					}
					orientationUsedInStudio>>=1;
					Bitmap images[]  = imageloader.loadImage(spritePath, i,orientationUsedInStudio);
					// imageVector element i is a Bitmap[] here, but a Bitmap[][] indexed by local
					// clip number in split mode; consumers must check splitImageClips before
					// casting.
					retMSpriteData.imageVector.addElement(images);
				}
				else
				{
					retMSpriteData.imageVector.addElement(imageArrayForClips);
					
				}
			}
			/*######ellipseClip*/
			ellipsePoolLength = dstrm.readShort();
			// Five ints per ellipse: four shorts widened to int, then one full int.
			ellipseClipPool  = new int[ellipsePoolLength*5];
			for(int i = 0; i < ellipsePoolLength  ; i ++)
			{
				ellipseClipPool[(i*5)]   = dstrm.readShort();
				ellipseClipPool[(i*5)+1]   = dstrm.readShort();
				ellipseClipPool[(i*5)+2]   = dstrm.readShort();
				ellipseClipPool[(i*5)+3]   = dstrm.readShort();
				ellipseClipPool[(i*5)+4]   = dstrm.readInt();
				
			}
			//line Clip
			linePoolTableLength = dstrm.readShort();
			// Three ints per line: two shorts, then one int.
			lineClipPool= new int[linePoolTableLength*3];
			for(int i = 0; i < linePoolTableLength ; i ++)
			{
				lineClipPool[(i*3)]   = dstrm.readShort();
				lineClipPool[(i*3)+1]   = dstrm.readShort();
				lineClipPool[(i*3)+2]   = dstrm.readInt();
				
			}
			//rectangle clip
			rectanglePoolTableLength = dstrm.readShort();
			rectangleClipPool= new int[rectanglePoolTableLength*3];
			for(int i = 0; i < rectanglePoolTableLength ; i ++)
			{
				rectangleClipPool[(i*3)]   = dstrm.readShort();
				rectangleClipPool[(i*3)+1]   = dstrm.readShort();
				rectangleClipPool[(i*3)+2]   = dstrm.readInt();
				
			}
			//rounded rectangle clip
			roundedRectanglePoolTableLength = dstrm.readShort();
			// Rounded rectangles use the same five-slot layout as ellipses.
			roundedRectangleClipPool= new int[roundedRectanglePoolTableLength*5];
			for(int i = 0; i < roundedRectanglePoolTableLength ; i ++)
			{
				roundedRectangleClipPool[(i*5)]   = dstrm.readShort();
				roundedRectangleClipPool[(i*5)+1]   = dstrm.readShort();
				roundedRectangleClipPool[(i*5)+2]   = dstrm.readShort();
				roundedRectangleClipPool[(i*5)+3]   = dstrm.readShort();
				roundedRectangleClipPool[(i*5)+4]   = dstrm.readInt();
				
			}
			
			/*####positioner*/
			
			positionerRectanglePoolLength = dstrm.readShort();
			// Two shorts per positioner entry.
			positionerRectangleClipPool= new short[positionerRectanglePoolLength<<1];
			for(int i = 0; i < positionerRectanglePoolLength ; i ++)
			{
				positionerRectangleClipPool[(i<<1)]   = dstrm.readShort();
				positionerRectangleClipPool[(i<<1)+1]   = dstrm.readShort();
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		
		finally
		{
			if(dstrm!=null)
				dstrm.close();
			dstrm=null;			
		}
		// The tables are attached only after the whole stream is parsed, so a failure never
		// returns partly filled data.
		retMSpriteData.animationTable = animationTable;
		retMSpriteData.frameTable    = frameTable;
		retMSpriteData.frameTableIndex  = frameTableIndex;
		retMSpriteData.framePoolTable  = framePoolTable;
		retMSpriteData.imageClipPool  = imageClipPool;
		
		retMSpriteData.ellipseClipPool = ellipseClipPool;
		retMSpriteData.lineClipPool = lineClipPool;
		retMSpriteData.rectangleClipPool = rectangleClipPool;
		retMSpriteData.roundedRectangleClipPool = roundedRectangleClipPool;
		
		
		retMSpriteData.positionerRectangleClipPool  = positionerRectangleClipPool;
		retMSpriteData.imageIndexTable=imageIndexTable;
		

		return retMSpriteData;
	}
}
