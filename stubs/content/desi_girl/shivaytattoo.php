{
 "AllDetails": [
  {
   "Image": "http://selfiepose.example/images/tattoo1.png"
  },
  {
   "Image": "http://selfiepose.example/images/tattoo2.png"
  },
  {
   "Image": "http://selfiepose.example/images/tattoo3.png"
  }
 ]
}
