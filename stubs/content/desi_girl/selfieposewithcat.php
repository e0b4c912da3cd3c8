{
 "photoposeboys": [
  {
   "Image": "http://selfiepose.example/images/wall1.png"
  },
  {
   "Image": "http://selfiepose.example/images/wall2.png"
  },
  {
   "Image": "http://selfiepose.example/images/wall3.png"
  }
 ]
}
